package com.sydato.android.attendance.event;

/**
 * Posted on the EventBus when the user loses access to a guide.
 */
public class GuideAccessRevokedEvent {

    private final int guideId;

    public GuideAccessRevokedEvent(int guideId) {
        this.guideId = guideId;
    }

    public int getGuideId() {
        return guideId;
    }

}
