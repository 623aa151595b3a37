/*
 * Stand-in for the ad SDK's interstitial. There is no ad server: loadAD answers onNoAD, unless a
 * test has set fill, and then onADReceive. show() only logs.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {

    public static boolean fill = false;

    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (fill) {
            listener.onADReceive();
        } else {
            listener.onNoAD(AdError.NO_AD);
        }
    }

    public void show() {
        Log.i("InterstitialAD", "interstitial shown");
    }
}
