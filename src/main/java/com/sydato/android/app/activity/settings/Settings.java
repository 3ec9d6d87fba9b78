package com.sydato.android.app.activity.settings;

import android.content.Context;

import com.sydato.android.rest.RetrofitProvider;

import okhttp3.HttpUrl;

public final class Settings {

    private Settings() {
    }

    /**
     * The host of RetrofitProvider.BASE_URL_DEFAULT.
     */
    public static String getAPIHost(Context context) {
        return HttpUrl.get(RetrofitProvider.BASE_URL_DEFAULT).host();
    }

}
