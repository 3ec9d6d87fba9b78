/*
 * A GuideView whose layout may also carry a cover image. It inherits name binding and the tap and
 * long-press actions from GuideView.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.sydato.android.R;

public class FeaturedGuideView extends GuideView {

  /**
   * Optional: a layout without R.id.cover leaves this null instead of failing the bind, so code
   * that uses it must check for null.
   */
  @Nullable
  @BindView(R.id.cover)
  CoverImageView coverImageView;

  public FeaturedGuideView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
