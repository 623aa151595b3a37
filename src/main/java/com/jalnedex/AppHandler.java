/*
 * Keeps the activity it is constructed with and does nothing else.
 */
package com.jalnedex;

public class AppHandler {

    private AppActivity activity;

    public AppHandler(AppActivity activity) {
        this.activity = activity;
    }
}
