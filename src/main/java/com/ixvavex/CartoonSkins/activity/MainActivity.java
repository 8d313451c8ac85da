package com.ixvavex.CartoonSkins.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvavex.CartoonSkins.R;

/**
 * Launcher activity: hosts the screens in R.id.frame, starting with the skin grid, and holds the
 * interstitial ad the grid shows before the details.
 */
public class MainActivity extends AppCompatActivity {

    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // GridCustom reads interstitialAd when its view is made, so the ad exists first.
        createAd(this);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The up button goes again once the grid is back.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
        });
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().replace(R.id.frame, new GridCustom()).commit();
        }
    }

    /**
     * Makes and loads the interstitial. When a shown ad is closed, the details of the tapped skin
     * open and the next ad is loaded.
     */
    public static void createAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                GridCustom.showDetailsFragment();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void show_back_btn(AppCompatActivity activity) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item comes first: GridCustom takes item 0 as its SearchView.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getSupportFragmentManager().popBackStack();
                return true;
            case R.id.action_favourites:
                show(new Favourite());
                return true;
            case R.id.action_PrivacyPolicy:
                show(new PrivacyPolicy());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment) {
        show_back_btn(this);
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(getString(R.string.app_name))
                .replace(R.id.frame, fragment)
                .commit();
    }
}
