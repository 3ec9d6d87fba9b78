/*
 * Opens the home search screen with a boolean extra that says whether the app bar should start
 * expanded.
 */
package com.sydato.android.home.search;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.activity.ObservableActivity;

/**
 * The home search screen.
 */
public class HomeSearchActivity extends ObservableActivity {

    /**
     * The extra key under which start() stores the app bar flag.
     */
    public static final String KEY_APP_BAR_EXPANDED = "appBarExpanded";

    public static void start(Context context, boolean appBarExpanded) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        intent.putExtra(KEY_APP_BAR_EXPANDED, appBarExpanded);
        context.startActivity(intent);
    }

}
