/*
 * Sets the refresh spinner's colour and the background of its circle from app colours at
 * construction, so each instance starts out styled.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.sydato.android.R;

/**
 * A SwipeRefreshLayout in the app's colours.
 */
public class HomeSwipeRefreshLayout extends SwipeRefreshLayout {

  public HomeSwipeRefreshLayout(Context context) {
    // Instances built in code go through the same constructor and get the same colours.
    this(context, null);
  }

  public HomeSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(R.color.app_bgd_icon_primary);
    setProgressBackgroundColorSchemeResource(R.color.app_bgd);
  }
}
