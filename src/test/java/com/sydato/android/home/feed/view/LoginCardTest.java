/*
 * Checks that tapping the login card's button starts the passphrase screen with no method type.
 * The card is inflated into a plain vertical layout beside a HomeAppBarLayout, set as the content
 * of an already set-up activity, and the click's result is read as the activity's next started
 * intent.
 */
package com.sydato.android.home.feed.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.android.home.view.HomeAppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginCardTest {

    @Test
    public void loginOpensPassphraseScreen() {
        ActivityController<ObservableActivity> controller = Robolectric.buildActivity(ObservableActivity.class).setup();
        ObservableActivity activity = controller.get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(new HomeAppBarLayout(activity, null));
        // Passing the root with attachToRoot false gives the card LinearLayout params without
        // attaching it; addView attaches it.
        root.addView(LayoutInflater.from(activity).inflate(R.layout.view_login_card, root, false));
        activity.setContentView(root);
        root.findViewById(R.id.loginButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Teardown runs before the asserts, so the activity is destroyed even when one of them
        // fails.
        controller.pause().stop().destroy();
        assertEquals(EnterPassphraseActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra(EnterPassphraseActivity.KEY_METHOD_TYPE));
    }
}
