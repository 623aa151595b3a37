/*
 * Hosts the Cocos2dx game and wires up its side services. onCreate publishes the instance through
 * sharedInstance, builds the ad layers over the game view and registers a receiver for
 * connectivity and screen on/off broadcasts. onDestroy unregisters that receiver and releases the
 * banner. Immersive full-screen flags are applied when the GL view is created and again on start
 * and resume, and analytics pause/resume calls follow the activity lifecycle.
 */
package com.jalnedex;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.util.ConnectionChangeReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {

    public static AppActivity sharedInstance = null;
    private ConnectionChangeReceiver mNetworkStateReceiver;
    private Cocos2dxGLSurfaceView glSurfaceView;
    private AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        sharedInstance = this;

        AppHandler appHandler = new AppHandler(this);
        PlatformSDK sdk = new PlatformSDK(this);
        // Runs after super.onCreate, so the content set up by the base activity already exists and
        // the ad layers added with addContentView stack above it.
        adManager= new AdManager();
        adManager.initBannerAndInterstitial(this);

        registerConnectionChangeReceiver();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        hideSystemUI();
        // Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        System.out.println("onCreateViewEnd");

        return glSurfaceView;
    }

    private void hideSystemUI() {
        System.out.println("hideSystemUI");
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // IMMERSIVE_STICKY needs API 19 (KITKAT), hence the version check; on older devices
            // the system bars stay visible.
            glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("GAME", "onDestroy");
        // Wrapped because unregisterReceiver throws if the receiver is not registered; the ad
        // cleanup after it still runs.
        try{
            unregisterConnectionChangeReceiver();
        }catch(Exception e){
            Log.e("GAME", "onDestroy exception:" + e.toString());
            e.printStackTrace();
        }
        adManager.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.i("GAME", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied here and in onStart because the system can clear these flags while the
        // activity is in the background.
        hideSystemUI();
        MobclickAgent.onResume(this);
        Log.i("GAME", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideSystemUI();
        Log.i("GAME", "onStart");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("GAME", "onStop");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.i("GAME", "onRestart");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("DDZ Activity", "key back");
            // Consuming the back key keeps the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerConnectionChangeReceiver() {
        this.mNetworkStateReceiver = new ConnectionChangeReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // The receiver is kept in a field so onDestroy can unregister the same object.
        this.registerReceiver(this.mNetworkStateReceiver, intentFilter);
    }

    private void unregisterConnectionChangeReceiver() {
        if (this.mNetworkStateReceiver != null) {
            this.unregisterReceiver(this.mNetworkStateReceiver);
            this.mNetworkStateReceiver.clearAbortBroadcast();
        }
    }
}
