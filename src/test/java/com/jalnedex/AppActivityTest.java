/*
 * Robolectric tests of AppActivity's start-up, key handling and lifecycle, plus static helpers
 * that AdManagerTest reuses. launch drives the activity through create, start, resume and visible.
 * receiver finds the registered ConnectionChangeReceiver among the application's receivers, or
 * returns null once it has been unregistered. lastLog returns the newest message logged under a
 * tag. The tests check the content view's three children, the immersive flags on the GL view, the
 * receiver's filter for connectivity and screen on and off, that the back key is consumed, and
 * that destroy unregisters the receiver.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalnedex.util.ConnectionChangeReceiver;
import com.qq.e.ads.banner.BannerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * These are all six flags expected on the GL view; because the check uses equals, exactly
     * these must be set.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    static ActivityController<AppActivity> launch() {
        return Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
    }

    static ShadowApplication.Wrapper receiver() {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof ConnectionChangeReceiver) {
                return w;
            }
        }
        return null;
    }

    static String lastLog(String tag) {
        // Fails if nothing has been logged under the tag.
        return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
    }

    @Test
    public void startBuildsTheGameScreen() {
        GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
        // The application has set itself as the default handler for uncaught exceptions by the
        // time it is created.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());

        AppActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The expected order is the GL view, then the banner container, then the splash layout.
        assertEquals(3, content.getChildCount());
        Cocos2dxGLSurfaceView gl = (Cocos2dxGLSurfaceView) content.getChildAt(0);
        assertEquals(IMMERSIVE, gl.getSystemUiVisibility());
        FrameLayout banner = (FrameLayout) content.getChildAt(1);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        RelativeLayout splash = (RelativeLayout) content.getChildAt(2);
        assertEquals(1, splash.getChildCount());

        ShadowApplication.Wrapper w = receiver();
        assertTrue(w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON));
        assertTrue(w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void backKeyIsConsumedAndOtherKeysAreNot() {
        AppActivity activity = launch().get();
        // The back key is consumed on key down, and the matching up event must not finish the
        // activity either.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void lifecycleReappliesFlagsAndDestroyUnregisters() {
        ActivityController<AppActivity> controller = launch();
        View gl = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Clearing the flags first proves that resume sets them again instead of keeping them from
        // launch.
        gl.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(IMMERSIVE, gl.getSystemUiVisibility());

        // The test expects the default network to report connected, so the logged line ends in
        // true.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast reaches the receiver through the main looper, so the looper must be idled
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION + " connected:true",
                ShadowLog.getLogsForTag("ConnectionChange").get(0).msg);

        controller.pause().stop().destroy();
        assertNull(receiver());
    }

    @Test
    public void failedUnregisterIsLoggedOnDestroy() {
        ActivityController<AppActivity> controller = launch();
        // Unregistering early makes the activity's own unregister in onDestroy throw
        // IllegalArgumentException, which is expected to be logged under GAME instead of crashing.
        controller.get().unregisterReceiver(receiver().broadcastReceiver);
        controller.pause().stop().destroy();
        assertTrue(lastLog("GAME").startsWith("onDestroy exception:java.lang.IllegalArgumentException"));
    }
}
