/*
 * Exercises the details screen reached through Screens.tapSkin: the name and picture shown, saving
 * the picture to external storage, adding a favourite, sharing, and the storage permission
 * request. Native graphics mode makes bitmaps decode to real pixels, so pictures are compared by
 * their centre pixel against the drawable resources. Most tests grant WRITE_EXTERNAL_STORAGE
 * before the tap; the permission test leaves it ungranted and answers the request the screen
 * makes.
 */
package com.ixvavex.CartoonSkins.activity;

import static com.ixvavex.CartoonSkins.activity.Screens.idle;
import static com.ixvavex.CartoonSkins.activity.Screens.loaded;
import static com.ixvavex.CartoonSkins.activity.Screens.tapSkin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ixvavex.CartoonSkins.R;
import com.ixvavex.CartoonSkins.basedb.MySQLiteOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgFragmentTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Screens.start();
    }

    private void grantStorage() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the packed ARGB colour of the middle pixel; for a 64x32 bitmap that is pixel (32,
     * 16).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Decodes a drawable resource and takes its centre, so the reference colour comes from the
     * same image the app ships.
     */
    private int colour(int drawable) {
        return centre(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    @Test
    public void detailsShowTheTappedSkinsNameAndPicture() throws Exception {
        grantStorage();
        tapSkin(activity, "bart");
        assertEquals("Bart Simpson", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        // loaded polls until Glide has put a drawable into the view.
        Drawable shown = loaded(activity.findViewById(R.id.imageView));
        // A crossfade wraps the result in a TransitionDrawable whose layer 1 is the newly loaded
        // image.
        if (shown instanceof TransitionDrawable) shown = ((TransitionDrawable) shown).getDrawable(1);
        Bitmap picture = ((GlideBitmapDrawable) shown).getBitmap();
        // Glide may decode into RGB_565, which keeps only the top 5 or 6 bits of each channel.
        int expected = colour(R.drawable.abrbartsimpsonder);
        int actual = centre(picture);
        // Shifts 0, 8 and 16 pick blue, green and red, leaving alpha out; each may differ by up to
        // 8, because truncating a channel to 5 bits can lose up to 7, as 0xC7 becoming 0xC0.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((expected >> shift) & 0xff, (actual >> shift) & 0xff, 8);
        }
    }

    @Test
    public void downloadSavesTheFullPictureUnderMinecraftPe() {
        grantStorage();
        tapSkin(activity, "bart");
        activity.findViewById(R.id.download).performClick();
        idle();
        // Saving must create exactly one file in the "Minecraft PE" folder at the root of external
        // storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Minecraft PE").listFiles();
        assertEquals(1, saved.length);
        // The name is the skin's name followed by one to four digits and ".png".
        assertTrue(saved[0].getName(), saved[0].getName().matches("Bart Simpson\\d{1,4}\\.png"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file is a 64x32 picture whose centre matches abrbartsimpsonderr, a different
        // resource from the abrbartsimpsonder shown on screen.
        assertEquals(64, picture.getWidth());
        assertEquals(32, picture.getHeight());
        assertEquals(colour(R.drawable.abrbartsimpsonderr), centre(picture));
        // The new file is also handed to the media scanner, and the info_downlod_skin toast
        // follows.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals(activity.getString(R.string.info_downlod_skin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void benderShowsBendersPicture() {
        grantStorage();
        ImgFragment details = (ImgFragment) tapSkin(activity, "bender");
        assertEquals("Bender", ((TextView) activity.findViewById(R.id.skinname)).getText().toString());
        // imageId, indexed by the fragment's imageIndex argument, must give Bender's drawable.
        assertEquals(R.drawable.abrbenderder, details.imageId[details.getArguments().getInt("imageIndex")]);
    }

    @Test
    public void aFailedDownloadIsNotToldAsSaved() throws Exception {
        grantStorage();
        // A plain file named "Minecraft PE" takes the folder's place, so the save cannot succeed;
        // then nothing is scanned and the download_failed toast shows.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Minecraft PE").createNewFile());
        tapSkin(activity, "bart");
        activity.findViewById(R.id.download).performClick();
        idle();
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes the latest permission request, checks storage is its first permission, and answers it
     * with the same request code so the result reaches whoever asked.
     */
    private void answerStorageRequest(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void theStoragePermissionIsAskedAndARefusalToldOf() {
        // A grant raises no toast at all, which getTextOfLatestToast reports as null.
        tapSkin(activity, "bart");
        answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // After going back, a second tap asks again; this time a denial must raise the toast
        // explaining that writing was not allowed.
        tapSkin(activity, "bart");
        answerStorageRequest(PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write to your storage"));
    }

    @Test
    public void favouriteAddsARowForTheSkin() {
        grantStorage();
        tapSkin(activity, "zoidberg");
        // Zoidberg is index 319, so the favourite button must leave exactly one row holding 319
        // and show the item_added toast.
        activity.findViewById(R.id.fav).performClick();
        Cursor rows = new MySQLiteOpenHelper(activity).getReadableDatabase()
                .rawQuery("SELECT imageindex FROM Favourites", null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals(319, rows.getInt(0));
        rows.close();
        assertEquals(activity.getString(R.string.item_added), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        grantStorage();
        tapSkin(activity, "bart");
        // Sharing starts a chooser around an ACTION_SEND intent of type text/plain whose text
        // begins with a Play Store details link.
        activity.findViewById(R.id.shar).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
    }
}
