/*
 * Reads the bundled travel.sqlite database, opened through SQLiteAssetHelper, and turns query rows
 * into model lists. It returns all services, the stops of one service, all stops, the colours, and
 * services or stops chosen by colour or by stop. Each method opens a readable database and runs
 * one raw query. It then walks the cursor from the first row, copying columns by fixed position
 * into new model objects, closes cursor and database, and returns the list. The list is empty when
 * no row matches. Because columns are read by position, the column order of bus_services,
 * bus_colors, bus_stops and bus_routes must match the indexes in each method.
 */
package net.zentaria.ygnbuses.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

import net.zentaria.ygnbuses.model.BusColor;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;

public class BusDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "travel.sqlite";
    private static final int DATABASE_VERSION = 1;

    public BusDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public ArrayList<BusService> getBusServices() {
        ArrayList<BusService> busServices = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // Inner joins drop any service whose colour, start stop or end stop has no matching row.
        // Two aliases of bus_stops supply the start and end names. The row is laid out as all
        // bus_services columns, then all bus_colors columns, then the two names.
        final String SQL = "SELECT bus_services.*, bus_colors.*, " +
                "start_busStop.name as startBusStop, end_busStop.name as endBusStop " +
                "FROM bus_services " +
                "JOIN bus_colors ON color_no = bus_colors._id " +
                "JOIN bus_stops as start_busStop ON start_point = start_busStop.stop_id " +
                "JOIN bus_stops as end_busStop ON end_point = end_busStop.stop_id";


        final Cursor cursor = db.rawQuery(SQL, null);
        // Positions in that combined row: 0 to 2 lie in bus_services, 7 is the description from
        // bus_colors, and 8 and 9 are the two stop names. Adding a column to either table shifts
        // 7, 8 and 9.
        final int COL_INDEX_ID = 0;
        final int COL_INDEX_SERVICE_NO = 1;
        final int COL_INDEX_COLOR_NO = 2;
        final int COL_INDEX_COLOR_DESC = 7;
        final int COL_INDEX_START_BUSSTOP = 8;
        final int COL_INDEX_END_BUSSTOP = 9;

        // moveToFirst returns false on an empty result, so the loop is skipped and an empty list
        // comes back.
        if (cursor.moveToFirst()) {
            do {
                BusService busService = new BusService();
                busService.set_id(cursor.getInt(COL_INDEX_ID));
                busService.setService_no(cursor.getString(COL_INDEX_SERVICE_NO));
                busService.setColor_no(cursor.getInt(COL_INDEX_COLOR_NO));
                busService.setColor_desc(cursor.getString(COL_INDEX_COLOR_DESC));
                // start_point and end_point receive stop names here, not the stop ids the tables
                // are joined on. The adapter formats them as names.
                busService.setStart_point(cursor.getString(COL_INDEX_START_BUSSTOP));
                busService.setEnd_point(cursor.getString(COL_INDEX_END_BUSSTOP));
                busServices.add(busService);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing after each call means the next method opens the database again through
        // getReadableDatabase.
        db.close();
        return busServices;
    }

    public ArrayList<Place> getBusRouteByServiceId(int service_id) {

        ArrayList<Place> places = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // One row for each route entry of the service. There is no ORDER BY, so the stops come in
        // whatever order SQLite returns them.
        final String SQL = "SELECT bus_routes.*, bus_stops.name " +
                "FROM bus_routes JOIN bus_stops ON bus_routes.stop_id = bus_stops.stop_id " +
                "WHERE service_id = " + service_id;
        final Cursor cursor = db.rawQuery(SQL, null);

        final int COL_INDEX_ID = 0;
        // The name sits at 4, right after the bus_routes columns. This assumes bus_routes has
        // exactly four columns, with the stop id third.
        final int COL_INDEX_STOP_ID = 2;
        final int COL_INDEX_STOP_NAME = 4;

        if (cursor.moveToFirst()) {
            do {
                Place place = new Place();
                place.set_id(cursor.getInt(COL_INDEX_ID));
                place.setStopID(cursor.getString(COL_INDEX_STOP_ID));
                place.setName(cursor.getString(COL_INDEX_STOP_NAME));
                places.add(place);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return places;
    }

    public ArrayList<Place> getPlaces() {
        ArrayList<Place> places = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // Sorting by name gives an alphabetical stop list, which PlaceAdapter then filters by
        // substring.
        final String SQL = "SELECT * FROM bus_stops " +
                " ORDER BY name";
        final Cursor cursor = db.rawQuery(SQL, null);

        // bus_stops is read in the order _id, name, stop_id. getPlacesByColor relies on the same
        // order.
        final int COL_INDEX_ID = 0;
        final int COL_INDEX_STOP_NAME = 1;
        final int COL_INDEX_STOP_ID = 2;

        if (cursor.moveToFirst()) {
            do {
                Place place = new Place();
                place.set_id(cursor.getInt(COL_INDEX_ID));
                place.setStopID(cursor.getString(COL_INDEX_STOP_ID));
                place.setName(cursor.getString(COL_INDEX_STOP_NAME));
                places.add(place);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return places;
    }

    public ArrayList<BusColor> getBusColors() {
        ArrayList<BusColor> colors = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        final String SQL = "SELECT * FROM bus_colors";
        final Cursor cursor = db.rawQuery(SQL, null);

        // _id is the value that bus_services.color_no joins on. Both adapters pass it to
        // mFormatter.formatUXColor to pick the image.
        final int COL_INDEX_ID = 0;
        final int COL_INDEX_NAME = 1;
        final int COL_INDEX_DESC = 2;

        BusColor color;
        if (cursor.moveToFirst()) {
            do {
                color = new BusColor();
                color.set_id(cursor.getInt(COL_INDEX_ID));
                color.setName(cursor.getString(COL_INDEX_NAME));
                color.setDesc(cursor.getString(COL_INDEX_DESC));
                colors.add(color);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return colors;
    }

    public ArrayList<BusService> getServicesByColor(int color_id) {
        ArrayList<BusService> busServices = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // The same query as getBusServices plus a colour condition, so the same column positions
        // apply. color_id is an int and goes into the SQL as its decimal text.
        final String SQL = "SELECT bus_services.*, bus_colors.*, " +
                "start_busStop.name as startBusStop, end_busStop.name as endBusStop " +
                "FROM bus_services JOIN bus_colors ON color_no = bus_colors._id " +
                "JOIN bus_stops as start_busStop ON start_point = start_busStop.stop_id " +
                "JOIN bus_stops as end_busStop ON end_point = end_busStop.stop_id WHERE color_no = " +
                color_id;


        final Cursor cursor = db.rawQuery(SQL, null);
        final int COL_INDEX_ID = 0;
        final int COL_INDEX_SERVICE_NO = 1;
        final int COL_INDEX_COLOR_NO = 2;
        final int COL_INDEX_COLOR_DESC = 7;
        final int COL_INDEX_START_BUSSTOP = 8;
        final int COL_INDEX_END_BUSSTOP = 9;

        if (cursor.moveToFirst()) {
            do {
                BusService busService = new BusService();
                busService.set_id(cursor.getInt(COL_INDEX_ID));
                busService.setService_no(cursor.getString(COL_INDEX_SERVICE_NO));
                busService.setColor_no(cursor.getInt(COL_INDEX_COLOR_NO));
                busService.setColor_desc(cursor.getString(COL_INDEX_COLOR_DESC));
                busService.setStart_point(cursor.getString(COL_INDEX_START_BUSSTOP));
                busService.setEnd_point(cursor.getString(COL_INDEX_END_BUSSTOP));
                busServices.add(busService);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return busServices;
    }

    public ArrayList<Place> getPlacesByColor(int color_id) {
        ArrayList<Place> places = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // Goes from colour to services, to their route entries, to stops. DISTINCT keeps each stop
        // once even when several services of that colour pass it: a stop on two routes of colour 3
        // gives one row.
        final String SQL = "SELECT DISTINCT bus_stops.* " +
                "FROM bus_services JOIN bus_routes ON bus_routes.service_id = bus_services._id " +
                "JOIN bus_stops ON bus_stops.stop_id = bus_routes.stop_id " +
                "WHERE color_no = " +
                color_id;
        final Cursor cursor = db.rawQuery(SQL, null);

        final int COL_INDEX_ID = 0;
        final int COL_INDEX_STOP_NAME = 1;
        final int COL_INDEX_STOP_ID = 2;

        if (cursor.moveToFirst()) {
            do {
                Place place = new Place();
                place.set_id(cursor.getInt(COL_INDEX_ID));
                place.setStopID(cursor.getString(COL_INDEX_STOP_ID));
                place.setName(cursor.getString(COL_INDEX_STOP_NAME));
                places.add(place);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return places;
    }

    public ArrayList<BusService> getBusesByPlace(String stop_id) {
        ArrayList<BusService> busServices = new ArrayList<>();
        final SQLiteDatabase db = this.getReadableDatabase();

        // Starting from bus_routes returns one row for each route entry that names stop_id. The
        // select list keeps the order used in getBusServices, so positions 7 to 9 still hold.
        final String SQL = "SELECT bus_services.*, bus_colors.*, " +
                "start_busStop.name as startBusStop, end_busStop.name as endBusStop " +
                "FROM bus_routes " +
                "JOIN bus_services ON bus_services._id = bus_routes.service_id " +
                "JOIN bus_stops as start_busStop ON bus_services.start_point = start_busStop.stop_id " +
                "JOIN bus_stops as end_busStop ON bus_services.end_point = end_busStop.stop_id " +
                "JOIN bus_colors ON bus_services.color_no = bus_colors._id " +
                "WHERE bus_routes.stop_id = ?";

        // The text stop_id is bound through the ? placeholder and not written into the SQL string.
        final Cursor cursor = db.rawQuery(SQL, new String[]{String.valueOf(stop_id)});
        final int COL_INDEX_ID = 0;
        final int COL_INDEX_SERVICE_NO = 1;
        final int COL_INDEX_COLOR_NO = 2;
        final int COL_INDEX_COLOR_DESC = 7;
        final int COL_INDEX_START_BUSSTOP = 8;
        final int COL_INDEX_END_BUSSTOP = 9;

        if (cursor.moveToFirst()) {
            do {
                BusService busService = new BusService();
                busService.set_id(cursor.getInt(COL_INDEX_ID));
                busService.setService_no(cursor.getString(COL_INDEX_SERVICE_NO));
                busService.setColor_no(cursor.getInt(COL_INDEX_COLOR_NO));
                busService.setColor_desc(cursor.getString(COL_INDEX_COLOR_DESC));
                busService.setStart_point(cursor.getString(COL_INDEX_START_BUSSTOP));
                busService.setEnd_point(cursor.getString(COL_INDEX_END_BUSSTOP));
                busServices.add(busService);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return busServices;
    }
}
