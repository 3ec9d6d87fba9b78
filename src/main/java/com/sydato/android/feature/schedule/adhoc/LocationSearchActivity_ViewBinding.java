/*
 * Binds LocationSearchActivity's views to its fields and wires four click targets to its handlers:
 * current location, remove location, custom location and the back button. The constructor resolves
 * each view under a source root, and views that get a listener are remembered here so unbind can
 * detach them. unbind can run only once: it clears the activity's nine view fields, then removes
 * the listeners, and it throws if called again.
 */
package com.sydato.android.feature.schedule.adhoc;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;
import com.sydato.android.component.ComponentEmptyState;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  /**
   * Held only for unbind; the back button view behind backButtonView has no field in the activity.
   */
  private View currentLocationContainerView;

  private View removeLocationView;

  private View customLocationContainerView;

  private View backButtonView;

  /**
   * Uses the decor view as the search root, so the activity's content view must be set before this
   * runs.
   */
  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws on a missing id; fields assigned before a failure stay set
   * on the target.
   */
  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.currentLocationContainer, "field 'currentLocationContainer' and method 'clickCurrentLocation'");
    target.currentLocationContainer = view;
    currentLocationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCurrentLocation();
      }
    });
    // Reuses the ad hoc event screen's location title and address ids, so this layout must contain
    // views with those same ids; the address view goes into the field named location.
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.adHocEventLocationTitle, "field 'locationTitle'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.adHocEventLocationAddress, "field 'location'", TextView.class);
    // Stored as an uncast View and also given the removeLocation handler from the same lookup.
    view = Utils.findRequiredView(source, R.id.removeLocation, "field 'removeLocation' and method 'removeLocation'");
    target.removeLocation = view;
    removeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeLocation();
      }
    });
    target.locationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.locationsRecyclerView, "field 'locationsRecyclerView'", RecyclerView.class);
    target.loadingOverlay = Utils.findRequiredView(source, R.id.loadingOverlayLocationSearch, "field 'loadingOverlay'");
    view = Utils.findRequiredView(source, R.id.customLocationContainer, "field 'customLocationContainer' and method 'clickCustomLocation'");
    target.customLocationContainer = view;
    customLocationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCustomLocation();
      }
    });
    target.customEventTitle = Utils.findRequiredViewAsType(source, R.id.adHocCustomEventTitle, "field 'customEventTitle'", TextView.class);
    // castView throws if the view with the empty-state id is not a ComponentEmptyState; it is
    // stored under permissionView.
    target.permissionView = Utils.findRequiredViewAsType(source, R.id.locationSearchEmptyState, "field 'permissionView'", ComponentEmptyState.class);
    // The back button only triggers toolbarBackPressed and gets no activity field.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'toolbarBackPressed'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes unbind single-use: a second call sees null and throws.
    LocationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLocationContainer = null;
    target.locationTitle = null;
    target.location = null;
    target.removeLocation = null;
    target.locationsRecyclerView = null;
    target.loadingOverlay = null;
    target.customLocationContainer = null;
    target.customEventTitle = null;
    target.permissionView = null;

    // Listeners are removed because each anonymous listener holds the activity; the view
    // references are dropped afterwards.
    currentLocationContainerView.setOnClickListener(null);
    currentLocationContainerView = null;
    removeLocationView.setOnClickListener(null);
    removeLocationView = null;
    customLocationContainerView.setOnClickListener(null);
    customLocationContainerView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
