/*
 * Wires a FeaturedGuideView to its layout on top of what GuideView_ViewBinding already binds. It
 * looks up an optional cover image and sends clicks on the guide view to the target's onClick.
 * unbind undoes both and then hands off to the parent's unbind.
 */
package com.sydato.android.home.feed.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class FeaturedGuideView_ViewBinding extends GuideView_ViewBinding {
  private FeaturedGuideView target;

  private View guideView;

  public FeaturedGuideView_ViewBinding(FeaturedGuideView target) {
    this(target, target);
  }

  public FeaturedGuideView_ViewBinding(final FeaturedGuideView target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is optional: a layout without the cover id leaves coverImageView null instead of
    // failing.
    target.coverImageView = Utils.findOptionalViewAsType(source, R.id.cover, "field 'coverImageView'", CoverImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guide, "method 'onClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeaturedGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;

    guideView.setOnClickListener(null);
    guideView = null;

    super.unbind();
  }
}
