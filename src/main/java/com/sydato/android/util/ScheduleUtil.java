package com.sydato.android.util;

import android.net.Uri;

public final class ScheduleUtil {

    private ScheduleUtil() {
    }

    /**
     * Returns the url with the name added as its "title" query parameter.
     */
    public static String addTitle(String name, String url) {
        return Uri.parse(url).buildUpon().appendQueryParameter("title", name).build().toString();
    }

}
