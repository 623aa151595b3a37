/*
 * Stand-in for the ad SDK's banner view. There is no ad server: loadAD answers onNoAD, unless a
 * test has set fill, and then onADReceiv.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {

    public static boolean fill = false;

    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        if (fill) {
            listener.onADReceiv();
        } else {
            listener.onNoAD(AdError.NO_AD);
        }
    }

    public void destroy() {
        listener = null;
    }
}
