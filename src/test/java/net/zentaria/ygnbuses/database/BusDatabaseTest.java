/*
 * Opens BusDatabase on the Robolectric application and runs each query once against the shipped
 * data, checking order as well as content. The helpers reduce services to their numbers and places
 * to their names, so whole lists can be compared with List.of.
 */
package net.zentaria.ygnbuses.database;

import static org.junit.Assert.assertEquals;

import net.zentaria.ygnbuses.model.BusColor;
import net.zentaria.ygnbuses.model.BusService;
import net.zentaria.ygnbuses.model.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusDatabaseTest {

    private static List<String> numbers(List<BusService> services) {
        List<String> out = new ArrayList<>();
        for (BusService s : services) {
            out.add(s.getService_no());
        }
        return out;
    }

    private static List<String> names(List<Place> places) {
        List<String> out = new ArrayList<>();
        for (Place p : places) {
            out.add(p.getName());
        }
        return out;
    }

    @Test
    public void eachQueryReadsTheShippedDatabase() {
        BusDatabase db = new BusDatabase(RuntimeEnvironment.getApplication());

        List<BusService> services = db.getBusServices();
        // The expected order is neither text order nor numeric order, so the query's own row order
        // is what is being pinned.
        assertEquals(List.of("21", "36", "43", "51", "65", "8", "98", "123"), numbers(services));
        BusService first = services.get(0);
        assertEquals(1, first.getColor_no());
        assertEquals("အညိုရောင် ဘတ်စကားများ", first.getColor_desc());
        assertEquals("ဆူးလေ", first.getStart_point());
        assertEquals("အင်းစိန်", first.getEnd_point());

        // Stops come back in route order, from service 21's start point to its end point.
        List<Place> route = db.getBusRouteByServiceId(first.get_id());
        assertEquals(List.of("ဆူးလေ", "လမ်းမတော်", "လှည်းတန်း", "ကမာရွတ်", "အင်းစိန်"), names(route));
        assertEquals("S02", route.get(1).getStopID());

        List<String> places = names(db.getPlaces());
        List<String> sorted = new ArrayList<>(places);
        // sort(null) uses natural String order, so the place list must already be sorted that way.
        sorted.sort(null);
        assertEquals(13, places.size());
        assertEquals(sorted, places);

        ArrayList<BusColor> colors = db.getBusColors();
        assertEquals(5, colors.size());
        assertEquals(5, colors.get(4).get_id());
        assertEquals("အစိမ်းရောင် ဘတ်စကားများ", colors.get(4).getDesc());

        assertEquals(List.of("21", "43"), numbers(db.getServicesByColor(1)));
        List<String> brownPlaces = names(db.getPlacesByColor(1));
        assertEquals(8, brownPlaces.size());
        // A HashSet of the same size shows that no stop is listed twice, even where several colour
        // 1 routes pass it.
        assertEquals(8, new java.util.HashSet<>(brownPlaces).size());

        assertEquals(List.of("21", "36"), numbers(db.getBusesByPlace("S01")));
    }
}
