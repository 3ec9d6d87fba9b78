package com.sydato.android.home.event;

/**
 * Posted on the EventBus when search is chosen on the home screen.
 */
public class SearchSelectedEvent {
}
