package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.feature.schedule.adhoc.LocationSearchActivity;

/**
 * Shows one location, its name and description; a click opens LocationSearchActivity on it. Views
 * and handlers are bound by SessionLocationView_ViewBinding.
 */
public class SessionLocationView extends LinearLayout {

    ImageView clear;
    ImageView chevron;
    TextView name;
    TextView description;

    String locationName;
    String locationDescription;

    public SessionLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * A null name means no location: the chevron shows in place of the clear button.
     */
    public void setLocation(String name, String description) {
        locationName = name;
        locationDescription = description;
        this.name.setText(name);
        this.description.setText(description);
        clear.setVisibility(name != null ? VISIBLE : GONE);
        chevron.setVisibility(name != null ? GONE : VISIBLE);
    }

    void clear() {
        setLocation(null, null);
    }

    void onClick() {
        Activity activity = (Activity) getContext();
        activity.startActivityForResult(LocationSearchActivity.intent(activity, locationName, locationDescription),
                LocationSearchActivity.REQUEST_CODE);
    }

}
