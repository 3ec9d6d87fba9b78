package com.sydato.android.util;

import com.sydato.android.model.GuideSummary;

/**
 * A guide the user has, known by its summary.
 */
public class Guide {

    private final GuideSummary summary;

    public Guide(GuideSummary summary) {
        this.summary = summary;
    }

    public GuideSummary getSummary() {
        return summary;
    }

    public String getName() {
        return summary.getName();
    }
}
