/*
 * Receives broadcasts and, for each intent, logs its action with whether the active network is
 * connected; it keeps no state.
 */
package com.jalnedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo, as when no network is active, counts as not connected.
        boolean connected = info != null && info.isConnected();
        Log.i("ConnectionChange", intent.getAction() + " connected:" + connected);
    }
}
