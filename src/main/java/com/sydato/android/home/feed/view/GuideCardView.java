/*
 * A GuideView for card layouts. Besides the inherited name, it binds a cover image, an overlay
 * frame and a pill label, and each of these must be present in the layout.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sydato.android.R;

public class GuideCardView extends GuideView {

  @BindView(R.id.coverImage)
  CoverImageView coverImage;

  @BindView(R.id.coverOverlay)
  FrameLayout coverOverlay;

  @BindView(R.id.pill)
  TextView pill;

  public GuideCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
