/*
 * Attaches the current guide id to crash reports as a custom key through the static Crashlytics
 * API.
 */
package com.sydato.android.util;

import com.crashlytics.android.Crashlytics;

/**
 * Keys attached to crash reports.
 */
public final class CrashlyticsUtil {

    private static final String KEY_GUIDE_ID = "guide_id";

    private CrashlyticsUtil() {
    }

    public static void setKeyGuideId(String id) {
        Crashlytics.setString(KEY_GUIDE_ID, id);
    }

}
