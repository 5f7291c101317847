/*
 * Opens each screen from a fresh home screen and checks titles, row counts, search filtering,
 * where a tap leads, and that Up finishes the screen. Counts and names come from the shipped
 * database, the same rows BusDatabaseTest checks at query level. Every started activity is built
 * by Screens from the intent its tap produced.
 */
package net.zentaria.ygnbuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2 to 7, 9 and 11: each screen as the home screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static ListView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void busListShowsEveryServiceFiltersByNumberAndOpensTheRoute() {
        BusActivity buses = Screens.tap(Screens.home(), R.id.bus_page, BusActivity.class);
        assertEquals("Buses", Screens.text(buses.getWindow().getDecorView(), R.id.lbl_title));
        Toolbar bar = buses.findViewById(R.id.toolbar);
        int title = ((TextView) bar.findViewById(R.id.lbl_title)).getCurrentTextColor();
        // The toolbar background must be a ColorDrawable for this cast; title and bar colours need
        // a contrast ratio of at least 3.
        assertTrue(ColorUtils.calculateContrast(title, ((ColorDrawable) bar.getBackground()).getColor()) >= 3);
        assertEquals("Search", bar.getMenu().findItem(R.id.search).getTitle().toString());
        RecyclerView rows = buses.findViewById(R.id.busRecyclerView);
        // All eight services from getBusServices; row 0 is the first of them, service 21.
        assertEquals(8, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("21", Screens.text(row, R.id.listItemBusNumText));
        assertEquals("ဆူးလေ-အင်းစိန်", Screens.text(row, R.id.listItemStartStopNamesText));
        assertEquals("အညိုရောင် ဘတ်စကားများ", Screens.text(row, R.id.listItemColorDescText));

        Screens.search(buses, "3");
        // The filter matches the typed text anywhere in the number: 3 occurs in 36, 43 and 123 but
        // in none of 21, 51, 65, 8 or 98.
        assertEquals(3, rows.getAdapter().getItemCount()); // 36, 43, 123
        Screens.search(buses, "");
        assertEquals(8, rows.getAdapter().getItemCount());
        ((Filterable) rows.getAdapter()).getFilter().filter(null);
        Screens.settle();
        assertEquals(8, rows.getAdapter().getItemCount());
        Screens.search(buses, "777");
        assertEquals(0, rows.getAdapter().getItemCount());

        // After this search, row 0 is 36, the only number containing 36.
        Screens.search(buses, "36");
        Screens.tapRow(rows, 0);
        RouteActivity route = Screens.next(buses, RouteActivity.class);
        assertEquals("36", Screens.text(route.getWindow().getDecorView(), R.id.lbl_title));
        assertEquals("ဆူးလေ-မင်္ဂလာဒုံ", Screens.text(route.getWindow().getDecorView(), R.id.longName));
        ListView stops = list(route, R.id.routeList);
        // Four stops on route 36; item 2 below is the third of them.
        assertEquals(4, stops.getAdapter().getCount());

        shadowOf(stops).performItemClick(2);
        ServicesAtOnePlaceActivity atPlace = Screens.next(route, ServicesAtOnePlaceActivity.class);
        assertEquals("ကမာရွတ်", Screens.text(atPlace.getWindow().getDecorView(), R.id.lbl_title));

        // Up finishes each screen: the route screen first, then the list it came from.
        Screens.up(route);
        assertTrue(route.isFinishing());
        Screens.up(buses);
        assertTrue(buses.isFinishing());
    }

    @Test
    public void servicesAtOnePlaceListsTheBusesOpensARouteAndLeavesOnUp() {
        PlaceActivity places = Screens.tap(Screens.home(), R.id.place_page, PlaceActivity.class);
        ListView list = list(places, R.id.searchList);
        Screens.search(places, "ဆူးလေ");
        // The query matches exactly one stop name.
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick goes through the list's click listener with the filtered row at
        // position 0.
        shadowOf(list).performItemClick(0);
        ServicesAtOnePlaceActivity atPlace = Screens.next(places, ServicesAtOnePlaceActivity.class);
        View root = atPlace.getWindow().getDecorView();
        assertEquals("ဆူးလေ", Screens.text(root, R.id.lbl_title));
        assertEquals("Buses: 21, 36", Screens.text(root, R.id.longName));

        RecyclerView rows = atPlace.findViewById(R.id.busRecyclerView);
        // Rows follow the order shown in longName, so index 1 is service 36.
        Screens.tapRow(rows, 1);
        RouteActivity route = Screens.next(atPlace, RouteActivity.class);
        assertEquals("36", Screens.text(route.getWindow().getDecorView(), R.id.lbl_title));

        Screens.up(atPlace);
        assertTrue(atPlace.isFinishing());
    }

    @Test
    public void placeListIsOrderedByNameAndATapAfterASearchOpensThePlaceShown() {
        PlaceActivity places = Screens.tap(Screens.home(), R.id.place_page, PlaceActivity.class);
        ListView list = list(places, R.id.searchList);
        // Thirteen, the same place count BusDatabaseTest expects.
        assertEquals(13, list.getAdapter().getCount());
        String previous = "";
        for (int i = 0; i < 13; i++) {
            String name = ((Place) list.getAdapter().getItem(i)).getName();
            // Starting from the empty string works because it compares at most equal to any name.
            // compareTo orders by UTF-16 code unit, the same order sort(null) gives in
            // BusDatabaseTest.
            assertTrue(previous.compareTo(name) <= 0);
            previous = name;
        }

        Screens.search(places, "zzz");
        assertEquals(0, list.getAdapter().getCount());
        // Part of a name is enough: the single match is a longer name containing the query.
        Screens.search(places, "ကုန်း");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        ServicesAtOnePlaceActivity atPlace = Screens.next(places, ServicesAtOnePlaceActivity.class);
        assertEquals("မြေနီကုန်း", Screens.text(atPlace.getWindow().getDecorView(), R.id.lbl_title));

        Screens.search(places, "");
        assertEquals(13, list.getAdapter().getCount());
        ((Filterable) list.getAdapter()).getFilter().filter(null);
        Screens.settle();
        assertEquals(13, list.getAdapter().getCount());
        Screens.up(places);
        assertTrue(places.isFinishing());
    }

    @Test
    public void colourSearchShowsBusesAndPlacesOfOneColour() {
        SearchActivity colours = Screens.tap(Screens.home(), R.id.search_page, SearchActivity.class);
        ListView list = list(colours, R.id.searchList);
        assertEquals(5, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        SearchDetailsActivity details = Screens.next(colours, SearchDetailsActivity.class);
        // The same text as service 21's colour description, so row 0 is colour 1, whose buses are
        // 21 and 43.
        assertEquals("အညိုရောင် ဘတ်စကားများ", Screens.text(details.getWindow().getDecorView(), R.id.lbl_title));

        RecyclerView buses = details.findViewById(R.id.searchBusList);
        ListView places = list(details, R.id.searchPlaceList);
        assertEquals(View.VISIBLE, buses.getVisibility());
        assertEquals(View.GONE, places.getVisibility());
        // Colour 1 has two buses, matching getServicesByColor(1).
        assertEquals(2, buses.getAdapter().getItemCount());
        Screens.search(details, "43");
        assertEquals(1, buses.getAdapter().getItemCount());
        Screens.tapRow(buses, 0);
        // Reads the BusService from the started intent instead of building the route screen.
        assertEquals("43", ((BusService) shadowOf(details).getNextStartedActivity()
                .getSerializableExtra(BusListFragment.BUS_SERVICE_INTENT_KEY)).getService_no());

        details.findViewById(R.id.places_button).performClick();
        assertEquals(View.GONE, buses.getVisibility());
        assertEquals(View.VISIBLE, places.getVisibility());
        assertFalse(details.findViewById(R.id.places_button).isEnabled());
        // Eight places, the distinct stop count that getPlacesByColor(1) returns.
        assertEquals(8, places.getAdapter().getCount());
        // With places shown, the one search box filters the place list.
        Screens.search(details, "ဗဟန်း");
        assertEquals(1, places.getAdapter().getCount());
        assertEquals(1, buses.getAdapter().getItemCount());
        shadowOf(places).performItemClick(0);
        ServicesAtOnePlaceActivity atPlace = Screens.next(details, ServicesAtOnePlaceActivity.class);
        assertEquals("ဗဟန်း", Screens.text(atPlace.getWindow().getDecorView(), R.id.lbl_title));

        Screens.up(details);
        assertTrue(details.isFinishing());
        Screens.up(colours);
        assertTrue(colours.isFinishing());
    }

    @Test
    public void aboutSaysWhatTheAppIsAndUpCloses() {
        AboutAppActivity about = Screens.tap(Screens.home(), R.id.about_page, AboutAppActivity.class);
        assertEquals("About", Screens.text(about.getWindow().getDecorView(), R.id.lbl_title));
        // About also leaves through the toolbar's navigation button and android.R.id.home.
        Screens.up(about);
        assertTrue(about.isFinishing());
    }
}
