/*
 * Taps each home entry in turn, checking that the matching screen is started, then reads
 * launch_count from the default preferences.
 */
package net.zentaria.ygnbuses;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachHomeEntryOpensItsScreenAndTheLaunchIsCounted() {
        MainActivity home = Screens.home();
        Screens.tap(home, R.id.bus_page, BusActivity.class);
        Screens.tap(home, R.id.place_page, PlaceActivity.class);
        Screens.tap(home, R.id.search_page, SearchActivity.class);
        Screens.tap(home, R.id.about_page, AboutAppActivity.class);
        Screens.tap(home, R.id.font_page, FontActivity.class);
        // One home creation gives 1; the five screens opened from that home leave the count
        // unchanged.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(home).getInt("launch_count", 0));
    }
}
