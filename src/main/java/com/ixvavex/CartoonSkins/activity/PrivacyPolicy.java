/*
 * Shows a banner ad and renders the bundled asset index.html in a WebView, with default font size
 * 15 and zoom turned off.
 */
package com.ixvavex.CartoonSkins.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvavex.CartoonSkins.R;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyPolicy extends Fragment {

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.priv, container, false);

        //ADS
        mAdView = view.findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        WebView webView = view.findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(15);
        settings.setSupportZoom(false);

        // On a read error this is the empty string, so the WebView shows a blank page.
        String privacyPolicyText = readAssetFileAsString("index.html");
        // The charset is declared inside the MIME type and null is passed as the encoding
        // argument.
        webView.loadData(privacyPolicyText, "text/html; charset=UTF-8", null);

        return view;
    }

    /**
     * Reads the asset with a single read call into a buffer sized by available(), then decodes it
     * as UTF-8. On IOException it prints the stack trace and returns the empty string.
     */
    private String readAssetFileAsString(String fileName) {

        try {

            InputStream is = getActivity().getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
    }
}
