/*
 * A GuideView for row layouts; it binds nothing beyond the inherited name.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

public class GuideRowView extends GuideView {

  public GuideRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
