package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.R;

/**
 * The build's flavour, read from bool resources.
 */
public final class Build {

    private Build() {
    }

    public static boolean isNormal(Context context) {
        return context.getResources().getBoolean(R.bool.is_normal_build);
    }

    public static boolean isLoginEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.is_login_enabled);
    }

}
