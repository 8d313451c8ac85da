/*
 * Receives broadcasts and reads the string extra keyed ".extra.payload" from each incoming intent.
 */
package com.ixvavex.CartoonSkins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SilentPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra(".extra.payload");
    }
}
