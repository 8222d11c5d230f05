/*
 * Registers the application as an observer of the whole process lifecycle when it is created, so
 * that each time the app comes to the foreground AdNetwork is asked to show an app-open ad.
 */
package com.telteria.urdu_stickers_for_whatsapp.utils;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdNetwork;

public class MyApplication extends Application implements LifecycleObserver {
    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** The app came to the foreground: MyApplication_LifecycleAdapter calls this on ON_START. */
    public void onMoveToForeground() {
        AdNetwork.showAppOpenAd(this);
    }
}
