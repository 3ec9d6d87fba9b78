/*
 * Helpers for toolbars and the collapsing app bar. The back-button and menu-icon setters each get
 * a drawable, pass it through the private tint helper and hand the result to the action bar or
 * toolbar. addAppBarLayoutListener turns raw AppBarLayout offsets into CollapseState changes for
 * an AppBarLayoutListener. The class keeps no state; each offset listener it registers remembers
 * only the last state it reported.
 */
package com.sydato.android.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public final class ActionBarUtil {

    /**
     * The three states of a collapsing app bar, decided from its vertical offset in
     * addAppBarLayoutListener.
     */
    public enum CollapseState {
        EXPANDED, IN_BETWEEN, COLLAPSED
    }

    /**
     * Every callback receives the state just computed, so the start callbacks get the state being
     * entered, not the one being left.
     */
    public interface AppBarLayoutListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int offset, CollapseState collapseState);

        void onExpandStarted(CollapseState collapseState);

        void onCollapseStarted(CollapseState collapseState);

        void onExpanded(CollapseState collapseState);

        void onCollapsed(CollapseState collapseState);
    }

    private ActionBarUtil() {
    }

    /**
     * Shows the activity's home-as-up button with the given icon, tinted.
     */
    public static void setBackButtonIcon(AppCompatActivity activity, int drawableRes, int colorRes) {
        // When the activity has no support action bar, this is null and nothing is changed.
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(tint(activity, ContextCompat.getDrawable(activity, drawableRes), colorRes));
        }
    }

    /**
     * Uses the toolbar's own context to load the drawable and look up the colour, then sets the
     * navigation icon directly.
     */
    public static void setBackButtonIcon(Toolbar toolbar, int drawableRes, int colorRes) {
        Context context = toolbar.getContext();
        toolbar.setNavigationIcon(tint(context, ContextCompat.getDrawable(context, drawableRes), colorRes));
    }

    /**
     * findItem returns null when the menu has no item with this id, so the menu must already hold
     * the item; its current icon is tinted and set back.
     */
    public static void tintIcon(Toolbar toolbar, int menuItemId, int colorRes) {
        MenuItem item = toolbar.getMenu().findItem(menuItemId);
        item.setIcon(tint(toolbar.getContext(), item.getIcon(), colorRes));
    }

    /**
     * Turns the layout's offsets into collapse states: expanded at offset 0, collapsed at the full
     * scroll range, in between otherwise. Leaving a state reports its start, reaching one reports
     * its end, and every offset is passed on.
     */
    public static void addAppBarLayoutListener(AppBarLayout appBarLayout, final AppBarLayoutListener listener) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Null until the first callback, so the first offset always counts as a change: it
            // fires onExpanded or onCollapsed if it lands on an end state, but never a start
            // callback.
            private CollapseState state;

            @Override
            public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                CollapseState newState;
                // Math.abs makes the check work whatever the offset's sign; with a scroll range of
                // 300, offset -120 gives IN_BETWEEN and -300 gives COLLAPSED.
                if (verticalOffset == 0) {
                    newState = CollapseState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                    newState = CollapseState.COLLAPSED;
                } else {
                    newState = CollapseState.IN_BETWEEN;
                }
                // Start and end callbacks fire only on a change of state; a jump from EXPANDED
                // straight to COLLAPSED fires onCollapseStarted and then onCollapsed, both with
                // COLLAPSED.
                if (newState != state) {
                    if (state == CollapseState.EXPANDED) {
                        listener.onCollapseStarted(newState);
                    } else if (state == CollapseState.COLLAPSED) {
                        listener.onExpandStarted(newState);
                    }
                    if (newState == CollapseState.EXPANDED) {
                        listener.onExpanded(newState);
                    } else if (newState == CollapseState.COLLAPSED) {
                        listener.onCollapsed(newState);
                    }
                    state = newState;
                }
                // Fires on every offset, after any transition callbacks.
                listener.onOffsetChanged(layout, verticalOffset, newState);
            }
        });
    }

    /**
     * mutate keeps the tint on this wrapped copy, so other drawables loaded from the same
     * resource, which share its state, are not tinted too.
     */
    private static Drawable tint(Context context, Drawable drawable, int colorRes) {
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tinted, ContextCompat.getColor(context, colorRes));
        return tinted;
    }

}
