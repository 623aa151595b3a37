/*
 * Places ad views over the running activity and shows or hides them on request.
 * initBannerAndInterstitial attaches a bottom-centred banner container, an interstitial and a
 * full-screen splash layer, then creates the AdHandler. The static show and close methods only
 * post message codes to that handler, and its handleMessage calls the matching instance method on
 * the handler's thread. Banner, interstitial and close-banner requests are dropped unless
 * Common.getAdFlag() returns 1, while splash and native requests are always posted.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class AdManager {

    public static final String TAG = "ADManager";

    private static AdManager adsManager;

    // 消息类型
    private static final int SHOW_BANNER = 1009;
    private static final int SHOW_INTERSTITIAL=1010;
    private static final int CLOSE_BANNER=1011;
    private static final int SHOW_SPLASH=1012;
    private static final int SHOW_NATIVEAD=1013;

    // handle
    private static Handler handler = null;
    private static boolean isOutside = false;

    private Context ctx;

    // banner
    private BannerView banner;
    // 插屏
    private InterstitialAD interstitial;

    //banner视图
    private FrameLayout bannerContainer;
    //开屏
    private RelativeLayout splashRootLayout;
    private RelativeLayout splashContainer;

    public static AdManager getInstance() {
        if (adsManager == null) {
            adsManager = new AdManager();
        }
        return adsManager;
    }

    /**
     * Callable from any thread, because posting moves the view work to the thread that created the
     * handler. The handler is created by initBannerAndInterstitial, so these static methods must
     * not run before it.
     */
    public static void showBannerStatic() {
        if (Common.getAdFlag()==1) {
            Message msg = new Message();
            msg.what = SHOW_BANNER;
            handler.sendMessage(msg);
        }
    }

    public static void showSplashStatic() {
        Message msg = new Message();
        msg.what = SHOW_SPLASH;
        handler.sendMessage(msg);
    }

    public static void showInsertStatic() {
        if (Common.getAdFlag()==1) {
            Message msg = new Message();
            msg.what = SHOW_INTERSTITIAL;
            handler.sendMessage(msg);
        }
    }

    public static void showNativeStatic() {
        Message msg = new Message();
        msg.what = SHOW_NATIVEAD;
        handler.sendMessage(msg);
    }

    public static void closeBannerStatic() {
        if (Common.getAdFlag()==1) {
            Message msg = new Message();
            msg.what = CLOSE_BANNER;
            handler.sendMessage(msg);
        }
    }


    /**
     * The handler is created last with new AdHandler(), which binds it to the calling thread's
     * Looper, so this must run on a Looper thread such as the UI thread. Each call replaces the
     * static handler, so requests reach the instance initialised last.
     */
    public void initBannerAndInterstitial(Context context) {
        ctx = context;
        initBanner(context);
        initInsert(context);

        initSplash(context);

        handler = new AdHandler();
    }

    private void initSplash(Context context) {
        // Full-screen layer over the activity content; since initBanner ran first, this layer
        // stacks above the banner container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashRootLayout=new RelativeLayout(context);
        ((Activity)context).addContentView(splashRootLayout, layoutParams);

        RelativeLayout.LayoutParams containerLayoutParam=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        containerLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        splashContainer = new RelativeLayout(context);
        splashRootLayout.addView(splashContainer,containerLayoutParam);
    }


    /**
     * 初始化Banner
     *
     * @param context
     */
    public void initBanner(Context context) {
        //banner
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
        //gdt
        bannerContainer=new FrameLayout(context);
        ((Activity)context).addContentView(bannerContainer,params);
        // The banner is added to its container once, here. showBanner only toggles visibility and
        // reloads.
        banner=new BannerView((Activity) context,ADSize.BANNER,Common.PLATFORM_AD_ID,Common.BANNER_ID);


        // Sets the SDK's automatic refresh interval for this banner to 30.
        banner.setRefresh(30);
        // The listener only logs, so a failed load leaves the container empty, with no retry here.
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i("AD_DEMO", "BannerNoADCode=" + error.getErrorCode());
            }

            @Override
            public void onADReceiv() {

                Log.i("AD_DEMO", "ONBannerReceive");


            }
        });

        bannerContainer.addView(banner);


    }

    public void initInsert(Context context) {
        interstitial = new InterstitialAD((Activity) context, Common.PLATFORM_AD_ID, Common.INTERSTITIAL_ID);
    }

    public void showSplash(){

       Log.d(TAG,"on show splash");

    }

    /**
     * INVISIBLE keeps the container's layout space and the loaded banner; showBanner makes it
     * visible again.
     */
    public void closeBanner(){


        Log.d(TAG,"on close banner");
        if(bannerContainer != null){
            bannerContainer.setVisibility(View.INVISIBLE);
        }


    }

    public void showBanner(Context context) {


        Log.d(TAG,"on show banner");

        // Both bannerContainer and banner are set in initBanner, so a non-null container means
        // banner exists too.
        if(bannerContainer == null) {
            Log.d(TAG,"on show banner bannerContainer is null");
            return;
        }else{

            bannerContainer.setVisibility(View.VISIBLE);
            banner.loadAD();

            Log.d(TAG,"on show banner end");


        }

    }

    public void showInsert(Context context) {
        // The listener is replaced on every call. show() runs only from onADReceive, so the
        // interstitial appears after the load finishes, and a failed load is only logged.
        interstitial.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADReceive() {
                interstitial.show();
            }
        });
        interstitial.loadAD();

        Log.d(TAG,"on show insert");
    }


    public void onDestroy() {
        if (banner != null) {
            banner.destroy();
        }
    }





    //=========================

    private class AdHandler extends Handler {
        /**
         * Each code maps to one instance method; SHOW_NATIVEAD reuses the interstitial path and
         * unknown codes are ignored.
         */
        public void handleMessage(Message msg) {
            int type = msg.what;

            switch (type) {
                case SHOW_BANNER:
                    AdManager.this.showBanner(ctx);
                    break;
                case SHOW_INTERSTITIAL:
                    AdManager.this.showInsert(ctx);
                    break;
                case CLOSE_BANNER:
                    AdManager.this.closeBanner();
                    break;
                case SHOW_SPLASH:
                    AdManager.this.showSplash();
                    break;
                case SHOW_NATIVEAD:
                    AdManager.this.showInsert(ctx);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scales by half the density and rounds to nearest: px 100 at density 3.0 gives 100*3/2+0.5 =
     * 150.5, truncated to 150.
     */
    private int changeDensity(Context context, int px){
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px*density/2+0.5f);
    }
}
