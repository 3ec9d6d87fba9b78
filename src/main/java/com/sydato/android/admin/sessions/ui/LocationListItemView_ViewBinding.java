/*
 * Binds a LocationListItemView by first running the SessionLocationView binding on the same target
 * and source, then putting its own debounced click listener on the location view. Unbind clears
 * this class's state, then hands off to the parent, which nulls the shared fields.
 */
package com.sydato.android.admin.sessions.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class LocationListItemView_ViewBinding extends SessionLocationView_ViewBinding {
  private LocationListItemView target;

  private View locationView;

  public LocationListItemView_ViewBinding(LocationListItemView target) {
    this(target, target);
  }

  public LocationListItemView_ViewBinding(final LocationListItemView target, View source) {
    super(target, source);

    this.target = target;

    View locationView;
    locationView = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    this.locationView = locationView;
    // A view holds one click listener, so this replaces the one the parent binding just set on the
    // same view.
    locationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocationListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    locationView.setOnClickListener(null);
    locationView = null;

    super.unbind();
  }
}
