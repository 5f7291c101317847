/*
 * Walks the font choice through the real screens. It picks Zawgyi on FontActivity and reopens it
 * to see the tick move. It then checks that route lines, titles and colour descriptions on later
 * screens equal Rabbit.uni2zg of their Unicode text, and that choosing Unicode again restores the
 * plain line.
 */
package net.zentaria.ygnbuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.zentaria.ygnbuses.myanmarsar.Rabbit;
import net.zentaria.ygnbuses.utility.Typefaces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontTest {

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable, where the tick is drawn; null
     * means the row is not ticked.
     */
    private static Object checkMark(Activity font, int labelId) {
        return ((TextView) font.findViewById(labelId)).getCompoundDrawables()[2];
    }

    private static String firstRouteLine(MainActivity home) {
        BusActivity buses = Screens.tap(home, R.id.bus_page, BusActivity.class);
        View row = ((RecyclerView) buses.findViewById(R.id.busRecyclerView)).getChildAt(0);
        return Screens.text(row, R.id.listItemStartStopNamesText);
    }

    @Test
    public void aZawgyiChoiceIsSavedCheckedAndShownOnEveryScreen() {
        MainActivity home = Screens.home();
        FontActivity font = Screens.tap(home, R.id.font_page, FontActivity.class);
        assertNotNull(checkMark(font, R.id.textView_unicode));
        assertNull(checkMark(font, R.id.textView_zgyOne));
        font.findViewById(R.id.layout_zgyOne).performClick();
        // Picking a font finishes the screen, so the next check builds a fresh FontActivity that
        // has to read the stored choice.
        assertTrue(font.isFinishing());

        font = Screens.tap(home, R.id.font_page, FontActivity.class);
        assertNotNull(checkMark(font, R.id.textView_zgyOne));
        assertNull(checkMark(font, R.id.textView_unicode));

        String line = "ဆူးလေ-အင်းစိန်";
        // Guards the test: if conversion left this line unchanged, the equality checks below would
        // pass without any Zawgyi text being shown.
        assertNotEquals(line, Rabbit.uni2zg(line));
        assertEquals(Rabbit.uni2zg(line), firstRouteLine(home));

        BusActivity buses = Screens.tap(home, R.id.bus_page, BusActivity.class);
        Screens.tapRow((RecyclerView) buses.findViewById(R.id.busRecyclerView), 0);
        RouteActivity route = Screens.next(buses, RouteActivity.class);
        assertEquals(Rabbit.uni2zg(line), Screens.text(route.getWindow().getDecorView(), R.id.longName));
        // assertSame rather than assertEquals: Typefaces returns its cached instance, so the title
        // must hold that exact object.
        assertSame(Typefaces.get(route, "font/ZgyOne.ttf"),
                ((TextView) route.findViewById(R.id.lbl_title)).getTypeface());

        shadowOf((ListView) route.findViewById(R.id.routeList)).performItemClick(0);
        ServicesAtOnePlaceActivity atPlace = Screens.next(route, ServicesAtOnePlaceActivity.class);
        assertEquals(Rabbit.uni2zg("ဆူးလေ"), Screens.text(atPlace.getWindow().getDecorView(), R.id.lbl_title));

        SearchActivity colours = Screens.tap(home, R.id.search_page, SearchActivity.class);
        ListView list = colours.findViewById(R.id.searchList);
        View colourRow = list.getAdapter().getView(0, null, list);
        assertEquals(Rabbit.uni2zg("အညိုရောင် ဘတ်စကားများ"), Screens.text(colourRow, R.id.color_desp));

        // Clicks on the second FontActivity, the one built at the reopen; the first has already
        // finished.
        font.findViewById(R.id.textView_unicodeTxt).performClick();
        assertEquals(line, firstRouteLine(home));
    }
}
