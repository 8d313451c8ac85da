// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): no ad is
// fetched or drawn. loadAd leaves it loaded; show() leaves it unloaded and tells the listener at once
// that the ad was closed, so the app's own code around the interstitial runs.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
