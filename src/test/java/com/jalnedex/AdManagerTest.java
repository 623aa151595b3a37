/*
 * Robolectric tests of AdManager's static banner, interstitial, native and splash calls against a
 * launched AppActivity. After each call the tests idle the main looper before asserting, so any
 * work the call queued there has run. Results are read from the banner container's visibility and
 * from logged messages. An interstitial load reports error 501 unless InterstitialAD.fill is set,
 * and then it shows.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial.InterstitialAD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Statics outlive a test, so the flags a test changed are put back here or they would leak
     * into the next test.
     */
    @After
    public void restore() {
        Common.AD_FLAG = -1;
        InterstitialAD.fill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsAndClosesOnlyWhenAdsAreOn() {
        AppActivity activity = AppActivityTest.launch().get();
        // Child 1 of the content view is the banner container, after the GL view at index 0.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);

        AdManager.closeBannerStatic();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        AdManager.showBannerStatic();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("BannerNoADCode=501", AppActivityTest.lastLog("AD_DEMO"));

        // With AD_FLAG set to 2, both close and show leave the banner's visibility as it was.
        Common.AD_FLAG = 2;
        AdManager.closeBannerStatic();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.setVisibility(View.INVISIBLE);
        AdManager.showBannerStatic();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertSame(AdManager.getInstance(), AdManager.getInstance());
    }

    @Test
    public void interstitialIsShownOnceReceivedAndAFailureIsLogged() {
        AppActivityTest.launch();
        AdManager.showInsertStatic();
        idle();
        assertEquals("LoadInterstitialAd Fail, error code: 501, error msg: no ad server", AppActivityTest.lastLog("AD_DEMO"));

        InterstitialAD.fill = true;
        AdManager.showInsertStatic();
        idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAD").size());
        AdManager.showNativeStatic();
        idle();
        // The native call also goes through the interstitial, so its show log count rises from one
        // to two.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAD").size());

        AdManager.showSplashStatic();
        idle();
        assertEquals("on show splash", AppActivityTest.lastLog(AdManager.TAG));
    }
}
