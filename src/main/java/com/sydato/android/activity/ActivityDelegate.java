package com.sydato.android.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands an ObservableActivity's lifecycle calls on to every registered Observer.
 */
public class ActivityDelegate {

    private final List<Observer> observers = new ArrayList<>();

    public void register(Observer observer) {
        observers.add(observer);
    }

    void onResume() {
        for (Observer observer : observers) {
            observer.onResume();
        }
    }

    /**
     * Override the callbacks of interest; each does nothing by default.
     */
    public static class Observer {
        public void onResume() {
        }
    }

}
