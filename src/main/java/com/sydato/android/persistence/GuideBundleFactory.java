package com.sydato.android.persistence;

import android.content.Context;

import java.io.File;

public final class GuideBundleFactory {

    private static final String GUIDES_FOLDER = "guides";

    private GuideBundleFactory() {
    }

    /**
     * The bundle in the guide's folder under the app's files: guides/guideId.
     */
    public static GuideBundle get(String guideId, Context context) {
        return new GuideBundle(new File(new File(context.getFilesDir(), GUIDES_FOLDER), guideId));
    }

}
