package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.sydato.android.feature.schedule.adhoc.LocationSearchActivity;

/**
 * A location in a list to choose from: a click returns it as the result of the activity it sits
 * in, and closes that activity.
 */
public class LocationListItemView extends SessionLocationView {

    public LocationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onClick() {
        Activity activity = (Activity) getContext();
        activity.setResult(Activity.RESULT_OK, LocationSearchActivity.location(new Intent(), locationName, locationDescription));
        activity.finish();
    }

}
