package com.sydato.android.home.feed.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

/**
 * Binds no fields of its own. Only tap and long-press on R.id.guide are wired.
 */
public class GuideRowView_ViewBinding extends GuideView_ViewBinding {
  private GuideRowView target;

  private View view2131296806;

  public GuideRowView_ViewBinding(GuideRowView target) {
    this(target, target);
  }

  public GuideRowView_ViewBinding(final GuideRowView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Binding fails at once if the layout has no R.id.guide.
    view = Utils.findRequiredView(source, R.id.guide, "method 'onClick' and method 'onLongClick'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideRowView target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296806.setOnClickListener(null);
    view2131296806.setOnLongClickListener(null);
    view2131296806 = null;

    // Parent bindings are cleared only after this class has removed its own listeners.
    super.unbind();
  }
}
