package com.sydato.android.feature.schedule.adhoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.component.ComponentEmptyState;

/**
 * Picks a location: the one passed in, none, or the typed text. A location travels as the extras
 * EXTRA_TITLE and EXTRA_ADDRESS, in the starting intent and in the result; no title means none.
 * No places source exists, so the list, loading overlay and empty state stay hidden. Views and
 * handlers are bound by LocationSearchActivity_ViewBinding.
 */
public class LocationSearchActivity extends ObservableActivity {

    public static final String EXTRA_TITLE = "locationTitle";
    public static final String EXTRA_ADDRESS = "locationAddress";
    public static final int REQUEST_CODE = 31;

    View currentLocationContainer;
    TextView locationTitle;
    TextView location;
    View removeLocation;
    RecyclerView locationsRecyclerView;
    View loadingOverlay;
    View customLocationContainer;
    TextView customEventTitle;
    ComponentEmptyState permissionView;

    public static Intent intent(Context context, String title, String address) {
        return location(new Intent(context, LocationSearchActivity.class), title, address);
    }

    public static Intent location(Intent intent, String title, String address) {
        return intent.putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ADDRESS, address);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(EXTRA_TITLE);
        locationTitle.setText(title);
        location.setText(getIntent().getStringExtra(EXTRA_ADDRESS));
        currentLocationContainer.setVisibility(title != null ? View.VISIBLE : View.GONE);
        ((EditText) findViewById(R.id.locationSearchField)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                customEventTitle.setText(s);
            }
        });
    }

    void clickCurrentLocation() {
        finishWith(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_ADDRESS));
    }

    void removeLocation() {
        finishWith(null, null);
    }

    void clickCustomLocation() {
        finishWith(customEventTitle.length() > 0 ? customEventTitle.getText().toString() : null, null);
    }

    void toolbarBackPressed() {
        finish();
    }

    private void finishWith(String title, String address) {
        setResult(RESULT_OK, location(new Intent(), title, address));
        finish();
    }

}
