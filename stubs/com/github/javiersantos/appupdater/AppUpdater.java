package com.github.javiersantos.appupdater;

import android.content.Context;

/**
 * Stand-in for the AppUpdater library, which isn't served here. The real check asks an app store
 * that can't be reached from here, so this one finds no update and shows nothing.
 */
public class AppUpdater {

    public AppUpdater(Context context) {
    }

    /**
     * Empty here; the library's start() runs an update check and can show a dialog, snackbar or
     * notification.
     */
    public void start() {
    }
}
