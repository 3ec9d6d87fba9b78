/*
 * Wires a SessionLocationView to its layout: finds the clear, chevron, name and description views
 * by id and stores them in the target's fields, and routes debounced clicks on the clear and
 * location views to the target's clear and onClick methods. Unbind reverses all of this and may
 * run only once.
 */
package com.sydato.android.admin.sessions.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class SessionLocationView_ViewBinding implements Unbinder {
  private SessionLocationView target;

  private View clearView;

  private View locationView;

  public SessionLocationView_ViewBinding(SessionLocationView target) {
    this(target, target);
  }

  public SessionLocationView_ViewBinding(final SessionLocationView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the clear field and its click listener; if the id is missing, the
    // lookup throws with this description in its message.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear();
      }
    });
    target.chevron = Utils.findRequiredViewAsType(source, R.id.chevron, "field 'chevron'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.location, "method 'onClick'");
    // The location view is kept so unbind can detach its listener;
    // LocationListItemView_ViewBinding later replaces this listener on the same view.
    this.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SessionLocationView target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear = null;
    target.chevron = null;
    target.name = null;
    target.description = null;

    clearView.setOnClickListener(null);
    clearView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
