/*
 * Adds click and long-press handling for the guide view of a GuideRowView to whatever
 * GuideView_ViewBinding binds. It looks up no fields of its own.
 */
package com.sydato.android.home.feed.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class GuideRowView_ViewBinding extends GuideView_ViewBinding {
  private GuideRowView target;

  private View guideView;

  public GuideRowView_ViewBinding(GuideRowView target) {
    this(target, target);
  }

  public GuideRowView_ViewBinding(final GuideRowView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guide, "method 'onClick' and method 'onLongClick'");
    guideView = view;
    // The debouncing listener drops further taps until it re-enables itself on the next main-loop
    // pass, so a quick burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideRowView target = this.target;
    // A null target marks a binding that is already unbound, so a second unbind throws instead of
    // clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    guideView.setOnClickListener(null);
    guideView.setOnLongClickListener(null);
    guideView = null;

    super.unbind();
  }
}
