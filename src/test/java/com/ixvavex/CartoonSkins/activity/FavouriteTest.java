/*
 * Drives the favourites screen through the action bar menu, with rows written straight into the
 * "Favourites" table before the screen opens. Each test gets a fresh activity from Screens.start;
 * save writes rows and savedRows counts them, so the table can be compared with the list after
 * deletes. Covers duplicate indices, names for all 320 skins, the empty case, row taps opening the
 * details, and the confirm dialog before a delete.
 */
package com.ixvavex.CartoonSkins.activity;

import static com.ixvavex.CartoonSkins.activity.Screens.idle;
import static com.ixvavex.CartoonSkins.activity.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavex.CartoonSkins.R;
import com.ixvavex.CartoonSkins.basedb.MySQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Screens.start();
    }

    /**
     * Writes one row per index, duplicates included, setting only the imageindex column, then
     * closes the handle.
     */
    private void save(int... skins) {
        SQLiteDatabase db = new MySQLiteOpenHelper(activity).getWritableDatabase();
        for (int skin : skins) {
            ContentValues row = new ContentValues();
            row.put("imageindex", skin);
            db.insert("Favourites", null, row);
        }
        db.close();
    }

    /**
     * Counts raw table rows, not list entries, so an index saved twice counts twice here.
     */
    private long savedRows() {
        return DatabaseUtils.queryNumEntries(new MySQLiteOpenHelper(activity).getReadableDatabase(), "Favourites");
    }

    private ListView openFavourites() {
        Screens.open(activity, R.id.action_favourites);
        // The list can be found right away because Screens.open idles the looper, letting the
        // fragment transaction commit.
        return activity.findViewById(R.id.fav_list);
    }

    /**
     * Asks the adapter for a new row view instead of reading an on-screen child, so rows that are
     * not laid out, as in the 320-row test, can be checked too.
     */
    private String name(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.list_content)).getText().toString();
    }

    @Test
    public void listShowsEachSavedSkinOnceWithItsName() {
        // Index 7 saved twice and 319 once give two list rows, so repeated indices collapse to a
        // single entry.
        save(7, 319, 7);
        ListView list = openFavourites();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bart Simpson", name(list, 0));
        assertEquals("Zoidberg", name(list, 1));
    }

    @Test
    public void everySkinCanBeAFavouriteUnderItsOwnName() {
        // Saves every index from 0 to 319; row i must then carry ImgFragment.skinNames[i].
        int[] all = new int[320];
        for (int i = 0; i < all.length; i++) all[i] = i;
        save(all);
        ListView list = openFavourites();
        assertEquals(320, list.getAdapter().getCount());
        for (int i = 0; i < all.length; i++) assertEquals(ImgFragment.skinNames[i], name(list, i));
    }

    @Test
    public void noFavouritesGiveAnEmptyListAndSaySo() {
        ListView list = openFavourites();
        assertEquals(0, list.getAdapter().getCount());
        // With no rows the screen both shows an empty adapter and raises the nothing_added toast.
        assertEquals(activity.getString(R.string.nothing_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapOpensThatSkinsDetails() {
        save(7, 319);
        ListView list = openFavourites();
        // Row 1 holds index 319; this path clicks the row view itself, while the later step uses
        // the ListView's own item click, and both must open the details.
        list.getChildAt(1).performClick();
        idle();
        assertEquals("Zoidberg", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        assertEquals(319, shown(activity).getArguments().getInt("imageIndex"));

        activity.onBackPressed();
        idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(shown(activity) instanceof ImgFragment);
        assertEquals(7, shown(activity).getArguments().getInt("imageIndex"));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheSkin() {
        save(7, 319, 7);
        ListView list = openFavourites();
        // Row 0 is index 7, stored twice; the negative button must leave all three rows untouched.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_favourite_remove), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(3, savedRows());

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // After yes both rows for 7 are gone, leaving one row, 319, in the list and in the table,
        // so removal goes by index and not by a single row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Zoidberg", name(list, 0));
        assertEquals(1, savedRows());
    }
}
