/*
 * Checks, under Robolectric, that the manifest wires the push entry points: a silent-push
 * broadcast resolves to exactly one receiver, SilentPushReceiver, and is delivered without
 * throwing, and TargetActivity resolves and stays open whether it starts with a payload, without
 * one, or takes a second payload as a new intent.
 */
package com.ixvavex.CartoonSkins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void silentPushBroadcastReachesTheReceiver() {
        // The action is the package name plus a fixed suffix, and setPackage limits resolution to
        // this app's own receivers; the payload is a JSON string under ".extra.payload".
        Intent push = new Intent(app.getPackageName() + ".action.ymp.SILENT_PUSH_RECEIVE")
                .setPackage(app.getPackageName()).putExtra(".extra.payload", "{\"skin\":7}");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(push, 0);
        assertEquals(1, receivers.size());
        assertEquals(SilentPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // sendBroadcast only queues delivery, so idling the main looper is what runs the receiver;
        // an exception thrown there fails the test.
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void targetActivityOpensWithAndWithoutAPayloadAndTakesNewIntents() {
        Intent open = new Intent(app, TargetActivity.class);
        assertEquals(TargetActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // setup() drives create, start and resume, so this first launch checks the case with no
        // payload extra at all.
        Robolectric.buildActivity(TargetActivity.class, open).setup();
        ActivityController<TargetActivity> withPayload = Robolectric.buildActivity(TargetActivity.class,
                new Intent(open).putExtra(".extra.payload", "{\"skin\":7}")).setup();
        // newIntent hands a second payload to the already running activity, which must still not
        // be finishing afterwards.
        withPayload.newIntent(new Intent(open).putExtra(".extra.payload", "{\"skin\":8}"));
        assertFalse(withPayload.get().isFinishing());
    }
}
