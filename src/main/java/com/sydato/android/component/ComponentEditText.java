package com.sydato.android.component;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ComponentEditText extends AppCompatEditText {

    public ComponentEditText(Context context) {
        super(context);
    }

    public ComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
