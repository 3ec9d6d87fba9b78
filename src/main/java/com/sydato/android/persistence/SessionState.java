/*
 * Stores and returns one string, the session data, in a private preferences file.
 */
package com.sydato.android.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session, kept in preferences. Its data is the Authorization value of signed-in calls.
 */
public class SessionState {

    private static final String PREFERENCES = "session_state";
    private static final String KEY_DATA = "data";

    private final SharedPreferences preferences;

    private SessionState(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all wrappers share one preferences file, so data set
     * through one is seen by the others.
     */
    public static SessionState getInstance(Context context) {
        return new SessionState(context);
    }

    public String getData() {
        // Null until setData has stored a value.
        return preferences.getString(KEY_DATA, null);
    }

    public void setData(String data) {
        // apply updates the in-memory value at once and writes to disk in the background. Passing
        // null removes the key.
        preferences.edit().putString(KEY_DATA, data).apply();
    }

}
