/*
 * Checks under Robolectric that the launcher intent opens MainActivity and that the activity, set
 * up from that intent, shows six home rows, each with non-empty text.
 */
package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityComesUpWithItsHomeRows() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives null when no activity declares the launcher filter, which fails the test at the
        // next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int row : new int[]{R.id.punjabi, R.id.hindi, R.id.english, R.id.hukamnama, R.id.photos, R.id.history}) {
            TextView view = home.findViewById(row);
            // isShown also needs every ancestor to be visible, so a hidden parent fails here.
            assertTrue(view.isShown());
            assertTrue(view.getText().length() > 0);
        }
    }
}
