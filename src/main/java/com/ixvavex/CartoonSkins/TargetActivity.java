/*
 * Reads a string payload extra from the launching intent and from intents later delivered to the
 * running instance, routing each through one handler.
 */
package com.ixvavex.CartoonSkins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TargetActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Payload sent in push

        handlePayload(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Uses the new intent here, because getIntent would still return the launch intent.
        handlePayload(intent);
    }

    private void handlePayload(Intent intent) {
        String dataString = intent.getStringExtra(".extra.payload");
    }
}
