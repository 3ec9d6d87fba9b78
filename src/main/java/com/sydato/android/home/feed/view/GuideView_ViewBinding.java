/*
 * Binds GuideView's name to its R.id.name child and undoes that exactly once.
 */
package com.sydato.android.home.feed.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydato.android.R;

/**
 * Looks up the name every guide layout shows. The subclass bindings extend this one.
 */
public class GuideView_ViewBinding implements Unbinder {
  private GuideView target;

  public GuideView_ViewBinding(GuideView target) {
    // A view searches its own children, so it acts as both the target and the search root.
    this(target, target);
  }

  public GuideView_ViewBinding(GuideView target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.name or that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideView target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
