/*
 * The start: Robolectric plays Android's launcher. It builds MainActivity (create, start, resume),
 * sends the app's log to standard output, lets the one-second delay pass on the main looper, and
 * prints the intent that the app sent and whether the activity finished. Run it with
 * mvn -q test -Dtest=StartApp; surefire's default run leaves it out.
 */
package com.elmetra.app.linux;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        if (sent == null) {
            System.out.println("no intent sent");
        } else {
            System.out.println("action: " + sent.getAction());
            System.out.println("data: " + sent.getData());
            System.out.println("type: " + sent.getType());
            System.out.println("flags: 0x" + Integer.toHexString(sent.getFlags()));
            Bundle extras = sent.getExtras();
            for (String key : new TreeSet<>(extras.keySet())) {
                System.out.println("extra " + key + " = " + extras.get(key));
            }
        }
        System.out.println("finished: " + activity.isFinishing());
    }
}
