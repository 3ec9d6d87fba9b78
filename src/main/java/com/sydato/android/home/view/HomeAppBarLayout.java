/*
 * Tracks whether the app bar is fully expanded, using its own offset callbacks. It reacts to
 * event-bus events by expanding the bar or by opening the passphrase or search screens. A
 * startingActivity flag lets only the first such launch through. The flag is cleared when the view
 * attaches or when the host activity resumes. The constructor casts the context to
 * ObservableActivity, so any other context fails with ClassCastException. Event-bus registration
 * follows the view's attach and detach.
 */
package com.sydato.android.home.view;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.activity.ActivityDelegate;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.home.event.EnterPassphraseEvent;
import com.sydato.android.home.event.HomeEvent;
import com.sydato.android.home.event.SearchSelectedEvent;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.android.home.search.HomeSearchActivity;
import com.sydato.android.util.ActionBarUtil;

import de.greenrobot.event.EventBus;

/**
 * CollapsingToolbarAppBarLayout
 * Handles events related to the header and actionbar behavior in Parallax Home
 */
public class HomeAppBarLayout extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts true and afterwards mirrors onOffsetChanged. Only an offset of exactly 0 counts as
     * expanded.
     */
    private boolean isExpanded = true;
    /**
     * Guards against a second launch from repeated events while a screen is starting. It is
     * cleared on attach and in the activity's onResume.
     */
    private boolean startingActivity = false;

    public HomeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The state list animator is installed only on API levels where StateListAnimator
            // exists.
            setDefaultLayoutStateListAnimator(getDefaultElevation());
        }
        // Registering itself keeps isExpanded current for the event handlers and for setExpanded
        // below.
        this.addOnOffsetChangedListener(this);

        ((ObservableActivity) context).activityObservable.register(new ActivityDelegate.Observer() {
            @Override
            public void onResume() {
                super.onResume();
                // Returning to the activity re-enables launches from events.
                startingActivity = false;
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startingActivity = false;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    protected int getDefaultElevation() {
        return getResources().getDimensionPixelSize(R.dimen.toolbar_elevation);
    }

    /**
     * The bar moves, with animation, only when the event asks to force it; otherwise the event is
     * ignored here.
     */
    public void onEventMainThread(HomeEvent event) {
        if (event.forceAppBarExpansion()) {
            this.setExpanded(event.isAppBarExpanded(), true);
        }
    }

    public void onEventMainThread(EnterPassphraseEvent event) {
        if (!startingActivity) {
            startingActivity = true;
            // The "passphrase" method type is passed only for card events; otherwise null is
            // passed.
            final String methodType = event.isPassphraseCard() ? "passphrase" : null;
            // The screen opens at once if the bar is expanded. Otherwise the bar animates open
            // first and the screen starts from the completion callback.
            if (isExpanded) {
                EnterPassphraseActivity.start(getContext(), true, null, methodType);
            } else {
                setExpanded(true, true, new OnAnimationCompleteListener() {
                    @Override
                    public void onAnimationComplete() {
                        EnterPassphraseActivity.start(getContext(), true, null, methodType);
                    }
                });
            }
        }
    }

    public void onEventMainThread(SearchSelectedEvent event) {
        if (!startingActivity) {
            startingActivity = true;
            // The current expanded state is passed to the search screen.
            HomeSearchActivity.start(getContext(), isExpanded);
        }
    }

    public void setExpanded(boolean expanded, final OnAnimationCompleteListener listener) {
        // Same as the three-argument form with animation off.
        this.setExpanded(expanded, false, listener);
    }

    /**
     * The listener must not be null; it is called without a check. It is called at once, and
     * nothing is registered, when the bar is already in the requested state. Otherwise the offset
     * listener is registered before expansion starts so it sees the resulting callbacks.
     */
    public void setExpanded(final boolean expanded, boolean animated, final OnAnimationCompleteListener listener) {
        if (isExpanded == expanded) {
            listener.onAnimationComplete();
            return;
        }
        ActionBarUtil.addAppBarLayoutListener(this, new ActionBarUtil.AppBarLayoutListener() {
            // Each expansion request gets its own flag, so its listener fires at most once even if
            // more expanded or collapsed callbacks reach this object.
            boolean runOnce = false;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, ActionBarUtil.CollapseState collapseState) { }
            @Override
            public void onExpandStarted(ActionBarUtil.CollapseState collapseState) { }

            @Override
            public void onCollapseStarted(ActionBarUtil.CollapseState collapseState) { }

            @Override
            public void onExpanded(ActionBarUtil.CollapseState collapseState) {
                // Only the callback that matches the requested direction completes the request.
                if (expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }

            @Override
            public void onCollapsed(ActionBarUtil.CollapseState collapseState) {
                if (!expanded && !runOnce) {
                    listener.onAnimationComplete();
                    runOnce = true;
                }
            }
        });
        // This starts the move after the listener is in place.
        this.setExpanded(expanded, animated);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Any non-zero offset, such as -1 during a partial collapse, sets the state to not
        // expanded.
        isExpanded = verticalOffset == 0;
    }

    public interface OnAnimationCompleteListener {
        void onAnimationComplete();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setDefaultLayoutStateListAnimator(float elevation) {
        StateListAnimator defaultStateListAnimator = new StateListAnimator();
        // The empty state set matches every state. The zero-duration animator therefore holds
        // elevation at the given value whatever the pressed or scrolled state.
        defaultStateListAnimator.addState(new int[] {}, ObjectAnimator.ofFloat(this, "elevation", elevation).setDuration(0));
        this.setStateListAnimator(defaultStateListAnimator);
    }

}
