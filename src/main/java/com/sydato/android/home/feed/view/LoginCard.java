/*
 * A card whose login button, when tapped, posts an EnterPassphraseEvent on the default EventBus
 * for any subscriber to handle.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.home.event.EnterPassphraseEvent;

import butterknife.ButterKnife;
import butterknife.OnClick;
import de.greenrobot.event.EventBus;

/**
 * A feed card that asks the user to log in.
 */
public class LoginCard extends FrameLayout {

    public LoginCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding after inflation is what attaches the login() click handler; without it, the
        // button does nothing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.loginButton)
    void login() {
        EventBus.getDefault().post(new EnterPassphraseEvent(false));
    }

}
