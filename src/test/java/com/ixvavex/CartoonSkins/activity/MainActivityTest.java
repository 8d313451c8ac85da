/*
 * Checks MainActivity's screen flow: the full grid at start, search filtering, opening the details
 * behind the interstitial, the up button, and the two menu screens. Each test starts from
 * Screens.start. upShown reads the action bar's DISPLAY_HOME_AS_UP bit, which MainActivity sets
 * whenever it pushes a screen and clears once the back stack is empty again.
 */
package com.ixvavex.CartoonSkins.activity;

import static com.ixvavex.CartoonSkins.activity.Screens.grid;
import static com.ixvavex.CartoonSkins.activity.Screens.idle;
import static com.ixvavex.CartoonSkins.activity.Screens.open;
import static com.ixvavex.CartoonSkins.activity.Screens.search;
import static com.ixvavex.CartoonSkins.activity.Screens.shown;
import static com.ixvavex.CartoonSkins.activity.Screens.tapSkin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;
import com.ixvavex.CartoonSkins.MyApp;
import com.ixvavex.CartoonSkins.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Screens.start();
    }

    /**
     * The bit is tested with a mask, so other display options set at the same time do not change
     * the answer.
     */
    private boolean upShown() {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private int index(Fragment details) {
        return details.getArguments().getInt("imageIndex");
    }

    @Test
    public void startShowsEverySkinInTheGridUnderTheActionBar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(shown(activity) instanceof GridCustom);
        // All 320 skins start in the grid, and with nothing pushed yet the up button is hidden.
        assertEquals(320, grid(activity).getAdapter().getCount());
        assertFalse(upShown());
    }

    @Test
    public void searchFiltersTheGridByNameIgnoringCase() {
        // "bart" and "BART" both leave one entry, index 7, and an empty query brings back all 320.
        search(activity, "bart");
        assertEquals(1, grid(activity).getAdapter().getCount());
        search(activity, "BART");
        assertEquals(1, grid(activity).getAdapter().getCount());
        assertEquals(7, index(tapSkin(activity, "BART")));
        activity.onBackPressed();
        idle();
        search(activity, "");
        assertEquals(320, grid(activity).getAdapter().getCount());
    }

    @Test
    public void tapOpensTheDetailsWhenTheLoadedInterstitialCloses() {
        // onCreate's createAd has already loaded the ad; tapping shows it, which here unloads it
        // and calls onAdClosed at once, and that handler opens the details and loads the next ad,
        // so it reads as loaded again afterwards.
        assertTrue(MainActivity.interstitialAd.isLoaded());
        Fragment details = tapSkin(activity, "zoidberg");
        assertTrue(details instanceof ImgFragment);
        assertEquals(319, index(details));
        assertTrue(MainActivity.interstitialAd.isLoaded());
        assertTrue(upShown());

        // The home item pops the back stack; the back-stack listener then sees zero entries and
        // hides the up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(shown(activity) instanceof GridCustom);
        assertFalse(upShown());

        // The system back button must reset the screen and the up button the same way.
        tapSkin(activity, "bender");
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof GridCustom);
        assertFalse(upShown());
    }

    @Test
    public void tapOpensTheDetailsAtOnceWithoutALoadedInterstitial() {
        // The replacement ad is never loaded and has no listener, so the details must open
        // straight from the tap; index 8 is the skin found for "batman".
        InterstitialAd notLoaded = new InterstitialAd(activity);
        MainActivity.interstitialAd = notLoaded;
        Fragment details = tapSkin(activity, "batman");
        assertTrue(details instanceof ImgFragment);
        assertEquals(8, index(details));
        assertFalse(notLoaded.isLoaded());
    }

    @Test
    public void menuOpensTheFavouritesAndThePrivacyPolicy() {
        // Each menu screen is pushed onto the back stack with the up button shown; going back in
        // between keeps the second push starting from the grid.
        open(activity, R.id.action_favourites);
        assertTrue(shown(activity) instanceof Favourite);
        assertTrue(upShown());
        activity.onBackPressed();
        idle();

        open(activity, R.id.action_PrivacyPolicy);
        assertTrue(shown(activity) instanceof PrivacyPolicy);
        WebView page = activity.findViewById(R.id.web_view);
        // The privacy page is HTML passed to loadData; the test checks two phrases in it.
        String html = shadowOf(page).getLastLoadData().data;
        assertTrue(html, html.contains("favourites are kept in a database on the device"));
        assertTrue(html, html.contains("shows ads"));
    }
}
