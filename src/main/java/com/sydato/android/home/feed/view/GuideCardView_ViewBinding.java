/*
 * Binds a GuideCardView's cover image, cover overlay and pill label, and sends taps and long
 * presses on the guide view to the target, after the parent binding has run. unbind clears these
 * and then calls the parent's unbind; a second unbind throws.
 */
package com.sydato.android.home.feed.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class GuideCardView_ViewBinding extends GuideView_ViewBinding {
  private GuideCardView target;

  private View guideView;

  public GuideCardView_ViewBinding(GuideCardView target) {
    this(target, target);
  }

  public GuideCardView_ViewBinding(final GuideCardView target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required: if any of these ids is missing from the layout, construction
    // fails with an exception instead of leaving a null field.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", CoverImageView.class);
    target.coverOverlay = Utils.findRequiredViewAsType(source, R.id.coverOverlay, "field 'coverOverlay'", FrameLayout.class);
    target.pill = Utils.findRequiredViewAsType(source, R.id.pill, "field 'pill'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide, "method 'onClick' and method 'onLongClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // The target's return value is passed on, so the target decides whether the long press
        // counts as consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    GuideCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImage = null;
    target.coverOverlay = null;
    target.pill = null;

    guideView.setOnClickListener(null);
    guideView.setOnLongClickListener(null);
    guideView = null;

    super.unbind();
  }
}
