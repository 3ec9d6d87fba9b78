package com.sydato.android.component;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ComponentEmptyState extends AppCompatTextView {

    public ComponentEmptyState(Context context) {
        super(context);
    }

    public ComponentEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentEmptyState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
