package com.sydato.android.admin.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;

/**
 * Shows how to reach support: by phone, by email or on the support page, all from string
 * resources. Views and handlers are bound by SupportView_ViewBinding.
 */
public class SupportView extends CoordinatorLayout {

    ImageView avatar;
    ImageView cover;
    TextView name;
    TextView title;
    TextView guideIdText;
    TextView lastPublishedTimeText;
    CollapsingToolbarLayout collapsingToolbarLayout;
    View otherHeader;
    View phoneHeader;
    View phoneLayout;

    public SupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    void phoneClick() {
        getContext().startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", getContext().getString(R.string.support_phone), null)));
    }

    void emailClick() {
        getContext().startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getContext().getString(R.string.support_email))));
    }

    void webClick() {
        WebViewActivity.start(getContext(), getContext().getString(R.string.support_url),
                getContext().getString(R.string.support_web));
    }

}
