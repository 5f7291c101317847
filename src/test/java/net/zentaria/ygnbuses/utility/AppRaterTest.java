/*
 * Robolectric tests of the rate prompt that MainActivity may show when it starts. Each launch()
 * builds a fresh activity but reuses the same default SharedPreferences, so the launch count and
 * the user's answers carry over between launches within one test. firstLaunchDaysAgo() rewrites
 * the stored first-launch time so that the day rule can be met without waiting. Together the tests
 * show that the prompt needs both the seventh launch and a backdated first launch, and that
 * "later" and "never" leave different state behind.
 */
package net.zentaria.ygnbuses.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import net.zentaria.ygnbuses.MainActivity;
import net.zentaria.ygnbuses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private MainActivity home;

    /** Starts the app once; gives the rate prompt if it shows. */
    private Dialog launch() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can be one left over from an earlier launch and already dismissed, so
        // only a showing one counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void firstLaunchDaysAgo(int days) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - days * 86400000L).apply();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fromTheSeventhLaunchRateOpensTheStoreAndStopsThePrompt() {
        assertNull(launch());
        // The time is backdated after launch 1, so on launches 2 to 6 only the launch count can
        // hold the prompt back.
        firstLaunchDaysAgo(2);
        for (int launch = 2; launch <= 6; launch++) {
            assertNull(launch());
        }
        Dialog dialog = launch();
        assertEquals(home.getString(R.string.rating_pay_ku_nyi_par), text(dialog, R.id.textView_desp_mm));
        assertEquals(home.getString(R.string.kyay_zuu_tin_par_te), text(dialog, R.id.textView_thank_you_mm));
        assertEquals(home.getString(R.string.ku_nyi_me), text(dialog, R.id.button_do_it));

        dialog.findViewById(R.id.button_do_it).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.zentaria.ygnbuses", store.getDataString());
        assertFalse(dialog.isShowing());
        // After the rate button, even the next launch with both conditions met shows no prompt.
        assertNull(launch());
    }

    @Test
    public void noPromptWithinADayOfTheFirstLaunch() {
        for (int launch = 1; launch <= 7; launch++) {
            assertNull(launch());
        }
        firstLaunchDaysAgo(1);
        // Seven launches alone never prompt; once the first launch is a day old, the eighth launch
        // prompts at once.
        assertNotNull(launch());
    }

    @Test
    public void laterBringsThePromptBackAndNeverStopsIt() {
        for (int launch = 1; launch <= 6; launch++) {
            launch();
        }
        firstLaunchDaysAgo(2);
        // After "later", the very next launch prompts again, without six more launches.
        launch().findViewById(R.id.button_do_it_later).performClick();
        Dialog dialog = launch();
        dialog.findViewById(R.id.button_do_it_never).performClick();
        assertFalse(dialog.isShowing());
        assertNull(launch());
    }
}
