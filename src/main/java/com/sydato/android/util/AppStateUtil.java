package com.sydato.android.util;

import android.content.Context;
import android.content.res.Configuration;

import com.sydato.android.R;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.android.persistence.SessionState;
import com.sydato.android.rest.RestClient;

/**
 * Reacts to the application's state: its start, configuration changes and an expired user token.
 */
public final class AppStateUtil {

    private AppStateUtil() {
    }

    public static void onAppCreate(Context context) {
        RestClient.HEADER_APP_ID = context.getString(R.string.app_id);
        RestClient.HEADER_GB_VERSION_CODE = String.valueOf(context.getResources().getInteger(R.integer.gb_version));
    }

    public static void onAppConfigurationChanged(Context context, Configuration newConfig) {
        GuidebookApplication.RESOURCES = context.getResources();
    }

    /**
     * Signs the user out: the session data and the current user are cleared.
     */
    public static void onUserTokenExpired(Context context) {
        SessionState.getInstance(context).setData(null);
        GlobalsUtil.CURRENT_USER = null;
    }

}
