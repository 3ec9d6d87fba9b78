package com.sydato.android.attendance.util;

import android.content.Intent;

/**
 * The broadcast that tells the app's receivers that access to a guide was revoked.
 */
public class GuideAccessRevokedIntent extends Intent {

    public static final String ACTION = "com.sydato.android.GUIDE_ACCESS_REVOKED";
    public static final String EXTRA_GUIDE_ID = "guideId";

    public GuideAccessRevokedIntent(int guideId) {
        super(ACTION);
        putExtra(EXTRA_GUIDE_ID, guideId);
    }

}
