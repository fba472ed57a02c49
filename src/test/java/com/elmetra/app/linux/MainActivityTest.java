/*
 * Drives MainActivity through its launch and checks what it hands on. After a one-second delay on
 * the main looper, it starts a VIEW intent built from string resources and then finishes. It also
 * finishes when no activity can take that intent. Its result handler finishes only for result code
 * 2 under SEND_NETTV_CODE.
 */
package com.elmetra.app.linux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.elmetra.tpvapp.dailymotion.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void letTheDelayPass() {
        // Runs the main-looper tasks due within the next second, which releases the delayed launch
        // that the first asserts show is still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sendsTheViewIntentFromResourcesAfterOneSecondAndFinishes() {
        MainActivity activity = launch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        letTheDelayPass();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.url_name)), sent.getData());
        assertEquals("application/vnd.dvb.ait+xml", sent.getType());
        // Compares the whole flags word, so any flag besides NEW_TASK fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags());

        Bundle extras = sent.getExtras();
        assertEquals(activity.getString(R.string.app_id), extras.get("org.droidtv.app_id"));
        assertEquals(activity.getString(R.string.multiscreen_app_name), extras.get("org.droidtv.multiscreen_app_name"));
        int[] flags = {R.string.requires_authentication, R.string.preview_supported, R.string.pincode_api_supported,
                R.string.pincode_locked, R.string.reuse_activity, R.string.broadcaster_hbbtv, R.string.allow_vb};
        for (int flag : flags) {
            String name = activity.getResources().getResourceEntryName(flag);
            // Each boolean extra is keyed by "org.droidtv." plus the resource's entry name and
            // holds the parsed string, so a resource of "true" gives true and any other text gives
            // false.
            assertEquals(name, Boolean.valueOf(activity.getString(flag)), extras.get("org.droidtv." + name));
        }
        // Two string extras plus the seven booleans make nine, so any further key breaks the
        // count.
        assertEquals(9, extras.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWhenNoActivityHandlesTheIntent() {
        // Makes startActivity fail when no activity resolves the intent, so nothing is recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = launch();
        letTheDelayPass();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAnUnknownResultOfTheLaunchFinishes() {
        MainActivity activity = launch();
        activity.onActivityResult(MainActivity.SEND_NETTV_CODE, Activity.RESULT_OK, null);
        activity.onActivityResult(MainActivity.SEND_NETTV_CODE, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(MainActivity.SEND_NETTV_CODE, Activity.RESULT_FIRST_USER, null);
        // RESULT_OK is -1, RESULT_CANCELED is 0 and RESULT_FIRST_USER is 1; none of these, nor
        // code 2 under another request code, ends the activity.
        activity.onActivityResult(MainActivity.SEND_NETTV_CODE + 1, 2, null);
        assertFalse(activity.isFinishing());

        activity.onActivityResult(MainActivity.SEND_NETTV_CODE, 2, null);
        assertTrue(activity.isFinishing());
    }
}
