/*
 * An ImageView type that the guide card and featured layouts bind as their cover. It adds only the
 * inflation constructor.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CoverImageView extends ImageView {

  public CoverImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
