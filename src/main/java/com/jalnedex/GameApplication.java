/*
 * Sets up the app process and reports crashes to the server. onCreate runs the setup only in the
 * main process: it installs this object as the default uncaught-exception handler, initialises
 * AppData with the app and platform ids, and starts the analytics SDK. On a crash, a background
 * thread posts the device and error details to the exception address. Meanwhile the crashing
 * thread waits two seconds and then kills the process.
 */
package com.jalnedex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.jalnedex.util.AppData;
import com.jalnedex.util.AppUtil;
import com.jalnedex.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static Application sInstance;
    private static Context cxt;

    public static Application getContext() {
        return sInstance;
    }


    /**
     * Matches both the current pid and the package name, so a process declared with a suffixed
     * name such as ":remote" returns false.
     */
    private boolean isMainProcess(Context applicationContext) {
        boolean ret = false;
        String processName = applicationContext.getPackageName();
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            Log.i("isMainProcess", "GameApplication onCreate pid:" +  appProcess.pid + " process:" + appProcess.processName);
            if (appProcess.pid == pid && appProcess.processName.equalsIgnoreCase(processName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        cxt = this;

        // Other processes of the app skip handler installation and SDK setup.
        if (isMainProcess(this)) {

            Thread.setDefaultUncaughtExceptionHandler(this);

            AppData.getInstance().initData(Common.APP_ID, Common.PLAFORM_ID, this);

            //初始化umeng
            UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");

            Log.e("GameApplication", "##GameApplication init");
        }

    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {

        // 在后台线程上报异常
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("EXCEPITON_HANDLER", "currentThread:" + Thread.currentThread() + "---thread:" + thread.getId() + "---ex:" + ex.toString());
                try {

                    int platform = Common.PLAFORM_ID;
                    int appVersion = AppUtil.getVersionCode(cxt);//app的版本号
                    String deviceIMEI = AppUtil.getImei(cxt);
                    String deviceModel = Build.MODEL;

                    // The report carries the platform id, version code, IMEI, device model, a
                    // fixed dataType of 2 and the exception's toString, which has no stack trace.
                    List<NameValuePair> params = new ArrayList<NameValuePair>();

                    params.add(new BasicNameValuePair("platform", "" + platform));
                    params.add(new BasicNameValuePair("ver", "" + appVersion));
                    params.add(new BasicNameValuePair("imei", deviceIMEI));
                    params.add(new BasicNameValuePair("model", deviceModel));
                    params.add(new BasicNameValuePair("dataType", "2"));
                    params.add(new BasicNameValuePair("data", ex.toString()));
                    NetUtil.getHttpRespByPost(Common.getExceptionAddr(), params);

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).start();

        // The sleep gives the report thread up to two seconds; if the POST takes longer,
        // killProcess ends it before it is sent.
        SystemClock.sleep(2000); // 让进程等一会

        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
