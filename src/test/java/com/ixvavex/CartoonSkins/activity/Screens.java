/*
 * Helpers that act as a user on MainActivity and then let the main looper run, so fragment
 * transactions and posted work are finished before a test looks. start builds the activity through
 * resume; open, search and tapSkin reach the Toolbar and SearchView by walking the window's view
 * tree; shown returns whichever fragment R.id.frame currently holds.
 */
package com.ixvavex.CartoonSkins.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;

import com.ixvavex.CartoonSkins.R;

import org.robolectric.Robolectric;

/** What a user does on the app's screens, for the tests. */
final class Screens {

    static void idle() {
        // Runs main-looper tasks due within the next 50 ms, short posted delays included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Depth-first search that checks the root itself first and returns the first view of the type,
     * or null if none exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks an entry of the action bar's menu. */
    static void open(MainActivity activity, int itemId) {
        // performIdentifierAction runs the menu item as a tap would, ending in
        // onOptionsItemSelected.
        find(activity.getWindow().getDecorView(), Toolbar.class).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** Types into the action bar's search view. */
    static void search(MainActivity activity, String query) {
        // Passing false only changes the text, without submitting the query.
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery(query, false);
        idle();
    }

    static GridView grid(MainActivity activity) {
        return activity.findViewById(R.id.gridview);
    }

    /** Searches for the query and taps the first skin found. */
    static Fragment tapSkin(MainActivity activity, String query) {
        search(activity, query);
        // Taps the image of the first skin left by the search.
        grid(activity).getChildAt(0).findViewById(R.id.grid_image).performClick();
        idle();
        return shown(activity);
    }

    /**
     * Glide decodes off the main thread, so each round sleeps on the test thread and then idles
     * the looper; after 500 rounds of 20 ms, about 10 seconds, it returns whatever is set,
     * possibly null.
     */
    static Drawable loaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return view.getDrawable();
    }
}
