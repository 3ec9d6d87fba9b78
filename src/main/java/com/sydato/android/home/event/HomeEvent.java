package com.sydato.android.home.event;

/**
 * Posted on the EventBus to drive the home header; it may ask the app bar to expand or collapse.
 */
public class HomeEvent {

    private final boolean forceAppBarExpansion;
    private final boolean appBarExpanded;

    public HomeEvent(boolean forceAppBarExpansion, boolean appBarExpanded) {
        this.forceAppBarExpansion = forceAppBarExpansion;
        this.appBarExpanded = appBarExpanded;
    }

    public boolean forceAppBarExpansion() {
        return forceAppBarExpansion;
    }

    public boolean isAppBarExpanded() {
        return appBarExpanded;
    }

}
