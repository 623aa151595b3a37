package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, under Robolectric: the Application from the manifest, then the
 * launcher activity through create, start and resume. Not a test; run it with
 * mvn -q test -Dtest=AppLauncher -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
