/*
 * Keeps a reference to the activity it is built with, and nothing more.
 */
package com.jalnedex;

public class PlatformSDK {

    private AppActivity activity;

    public PlatformSDK(AppActivity activity) {
        this.activity = activity;
    }
}
