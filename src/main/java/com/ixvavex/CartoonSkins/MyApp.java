/*
 * Starts AppMetrica analytics once per process, before any activity is created, using the API key
 * taken from string resources.
 */
package com.ixvavex.CartoonSkins;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key));
        YandexMetrica.activate(getApplicationContext(), builder.build());
        // Takes the Application itself, so it can observe every activity's lifecycle.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
