package com.sydato.android.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompatActivity that lets other objects, such as its views, follow its lifecycle through
 * activityObservable.
 */
public class ObservableActivity extends AppCompatActivity {

    public final ActivityDelegate activityObservable = new ActivityDelegate();

    @Override
    protected void onResume() {
        super.onResume();
        activityObservable.onResume();
    }

}
