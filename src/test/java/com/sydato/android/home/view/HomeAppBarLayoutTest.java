/*
 * Tests how HomeAppBarLayout reacts to events posted on the default EventBus inside a set-up
 * activity. setUp places the bar in a CoordinatorLayout with a scroll-flagged collapsing toolbar
 * so it has a scroll range, and idle advances the main looper two seconds so expand and collapse
 * animations finish before the bar's top is read. The cases cover moving the bar on HomeEvent,
 * passing its state to search, opening the passphrase screen once until resume, the completion
 * listener, and a detached bar.
 */
package com.sydato.android.home.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.home.event.EnterPassphraseEvent;
import com.sydato.android.home.event.HomeEvent;
import com.sydato.android.home.event.SearchSelectedEvent;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.android.home.search.HomeSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class HomeAppBarLayoutTest {
    private ActivityController<ObservableActivity> controller;
    private ObservableActivity activity;
    private HomeAppBarLayout bar;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ObservableActivity.class).setup();
        activity = controller.get();
        CoordinatorLayout root = new CoordinatorLayout(activity);
        bar = new HomeAppBarLayout(activity, null);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(-1, -2);
        // Without the scroll flag the child adds nothing to getTotalScrollRange, so collapsing
        // could not move the top below 0.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        bar.addView(new BaseHomeCollapsingToolbar(activity, null), params);
        root.addView(bar, new CoordinatorLayout.LayoutParams(-1, -2));
        activity.setContentView(root);
        idle();
    }

    @After
    public void tearDown() {
        // The default EventBus outlives each test, so the activity is torn down after every one.
        controller.pause().stop().destroy();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeEventMovesBarAndSearchGetsState() {
        EventBus.getDefault().post(new HomeEvent(false, false));
        idle();
        assertEquals(0, bar.getTop());
        EventBus.getDefault().post(new HomeEvent(true, false));
        idle();
        // Collapsed, the bar's top sits at minus its total scroll range.
        assertEquals(-bar.getTotalScrollRange(), bar.getTop());
        EventBus.getDefault().post(new SearchSelectedEvent());
        Intent intent = next();
        assertEquals(HomeSearchActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes a missing extra fail, so this proves the collapsed state was
        // passed.
        assertFalse(intent.getBooleanExtra(HomeSearchActivity.KEY_APP_BAR_EXPANDED, true));
        EventBus.getDefault().post(new HomeEvent(true, true));
        idle();
        assertEquals(0, bar.getTop());
    }

    @Test
    public void passphraseEventOpensScreenOnceUntilResume() {
        EventBus.getDefault().post(new EnterPassphraseEvent(true));
        Intent intent = next();
        assertEquals(EnterPassphraseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("passphrase", intent.getStringExtra(EnterPassphraseActivity.KEY_METHOD_TYPE));
        EventBus.getDefault().post(new SearchSelectedEvent());
        // Once the passphrase screen is opened the bar starts nothing more, even for search, until
        // the activity resumes.
        assertNull(next());

        controller.pause().resume();
        bar.setExpanded(false, false);
        idle();
        EventBus.getDefault().post(new EnterPassphraseEvent(false));
        // With the bar collapsed the screen is not started at once; the bar first expands, and
        // only after the looper idles is the intent issued, this time without a method type.
        assertNull(next());
        idle();
        assertEquals(0, bar.getTop());
        intent = next();
        assertEquals(EnterPassphraseActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra(EnterPassphraseActivity.KEY_METHOD_TYPE));
    }

    @Test
    public void listenerForTheCurrentStateRunsOnce() {
        final int[] calls = {0};
        bar.setExpanded(true, new HomeAppBarLayout.OnAnimationCompleteListener() {
            @Override
            public void onAnimationComplete() {
                calls[0]++;
            }
        });
        // Asking for the state the bar already has runs the listener immediately, and the listener
        // is not kept for later expansions.
        assertEquals(1, calls[0]);
        bar.setExpanded(false, false);
        idle();
        bar.setExpanded(true, false);
        idle();
        assertEquals(1, calls[0]);
    }

    @Test
    public void detachedBarIgnoresEvents() {
        ((CoordinatorLayout) bar.getParent()).removeView(bar);
        EventBus.getDefault().post(new SearchSelectedEvent());
        assertNull(next());
    }
}
