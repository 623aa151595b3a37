/*
 * Holds one lazily created shared instance that keeps an app id, a platform id and a Context once
 * initData is called; until then these are 0, 0 and null.
 */
package com.jalnedex.util;

import android.content.Context;

public class AppData {

    private static AppData appData;

    private int appId;
    private int platformId;
    private Context context;

    public static AppData getInstance() {
        if (appData == null) {
            appData = new AppData();
        }
        return appData;
    }

    public void initData(int appId, int platformId, Context context) {
        this.appId = appId;
        this.platformId = platformId;
        this.context = context;
    }
}
