package com.sydato.android.attendance.util;

/**
 * Holder type of GuidebookApplication.GUIDE_ACCESS_MANAGER; nothing in the app creates one yet.
 */
public class GuideAccessManager {
}
