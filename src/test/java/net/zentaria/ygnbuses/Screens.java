/*
 * Drives Robolectric activities as a user would. home builds the first screen; tap clicks a view,
 * and next builds the activity that click started from the very intent it sent, so extras reach
 * it. Filtering runs off the main looper, so search settles every looper before the caller reads
 * counts.
 */
package net.zentaria.ygnbuses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Moves between screens the way a user does: taps, the search box and Up.
 */
final class Screens {

    static MainActivity home() {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the last tap on {@code from} asked for. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the intent off the shadow's queue, so each call consumes one start; a second call
        // with no new tap gets null and fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T tap(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return next(from, expected);
    }

    static void tapRow(RecyclerView list, int position) {
        // Throws NullPointerException when no view holder is laid out at that position.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * setQuery with submit false fires only the text-change listener, which is where the screens
     * filter.
     */
    static void search(Activity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        settle();
    }

    /** Lets the filters' worker thread finish and posts their results. */
    static void settle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    static void up(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation Up button is an ImageButton child, and its click reaches
            // onOptionsItemSelected as android.R.id.home.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
