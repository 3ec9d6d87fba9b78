/*
 * A RecyclerView subclass that adds no behaviour of its own; its three constructors pass their
 * arguments straight to RecyclerView's, so it can be built in code or inflated from layout XML.
 */
package com.sydato.android.ui.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GuidebookRecyclerView extends RecyclerView {

    public GuidebookRecyclerView(Context context) {
        super(context);
    }

    public GuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidebookRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
