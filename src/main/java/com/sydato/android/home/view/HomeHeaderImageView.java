/*
 * An image view that shows the home header drawable.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sydato.android.R;

/**
 * The header art of the home screen.
 */
public class HomeHeaderImageView extends AppCompatImageView {

    public HomeHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super, so it replaces any image given in the layout XML.
        setImageResource(R.drawable.home_header);
    }

}
