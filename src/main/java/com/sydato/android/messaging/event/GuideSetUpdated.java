package com.sydato.android.messaging.event;

/**
 * Posted on the EventBus when GuideSet changes.
 */
public class GuideSetUpdated {
}
