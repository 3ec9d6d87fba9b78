package com.sydato.android.util;

import com.sydato.android.messaging.event.GuideSetUpdated;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's guides, one per id, in the order they were added.
 */
public class GuideSet implements Iterable<Guide> {

    private static GuideSet instance;

    private final Map<String, Guide> guides = new LinkedHashMap<>();

    public static synchronized GuideSet get() {
        if (instance == null) {
            instance = new GuideSet();
        }
        return instance;
    }

    /**
     * Adds the guide unless one with its id is here, and then posts GuideSetUpdated.
     */
    public void add(Guide guide) {
        if (!guides.containsKey(guide.getSummary().id)) {
            guides.put(guide.getSummary().id, guide);
            EventBus.getDefault().post(new GuideSetUpdated());
        }
    }

    @Override
    public Iterator<Guide> iterator() {
        return guides.values().iterator();
    }
}
