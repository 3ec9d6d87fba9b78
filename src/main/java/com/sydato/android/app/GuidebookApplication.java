/*
 * Application subclass that on creation fills static globals for app-wide access, optionally
 * installs LeakCanary, starts app-state tracking and subscribes to the default EventBus. It turns
 * each GuideAccessRevokedEvent into a broadcast intent carrying the guide id.
 */
package com.sydato.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sydato.android.attendance.event.GuideAccessRevokedEvent;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.android.attendance.util.GuideAccessRevokedIntent;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.util.AppStateUtil;
import com.squareup.leakcanary.LeakCanary;

import de.greenrobot.event.EventBus;

public class GuidebookApplication extends TrackableApplication {

    public static GuidebookApplication INSTANCE;
    public static Resources RESOURCES;
    public static RegisterUserManager REGISTER_USER_MANAGER;
    public static GuideAccessManager GUIDE_ACCESS_MANAGER;

    @Override
    public void onCreate() {
        super.onCreate();
        // Checks whether this is the leak analyzer process
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        // Leak tracking is opt-in: the flag reads false when the preference has never been
        // written.
        SharedPreferences preferences = getSharedPreferences("leak_canary", Context.MODE_PRIVATE);
        if (preferences.getBoolean("leak_canary", false)) {
            LeakCanary.install(this);
        }

        INSTANCE = this;
        RESOURCES = getResources();

        AppStateUtil.onAppCreate(this);

        REGISTER_USER_MANAGER = new RegisterUserManager(this);

        // Registration comes last, so events delivered to this object find the statics already
        // set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppStateUtil.onAppConfigurationChanged(this, newConfig);
    }

    /**
     * EventBus finds this handler by its onEventMainThread name and calls it on the main thread.
     */
    public void onEventMainThread(GuideAccessRevokedEvent event) {
        sendBroadcast(new GuideAccessRevokedIntent(event.getGuideId()));
    }

}
