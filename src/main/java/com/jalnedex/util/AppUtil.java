/*
 * Reads facts about the device through a Context: the app's own version code from the package
 * manager, and the telephony device id, with any failure turned into an empty string.
 */
package com.jalnedex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class AppUtil {

    /**
     * Throws NameNotFoundException instead of defaulting, so every caller has to handle it.
     */
    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * The device id, or "" when it can't be read (no permission, or no telephony).
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
