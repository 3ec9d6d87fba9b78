package com.sydato.android.app;

import android.app.Application;

/**
 * The Application base class of the app.
 */
public class TrackableApplication extends Application {
}
