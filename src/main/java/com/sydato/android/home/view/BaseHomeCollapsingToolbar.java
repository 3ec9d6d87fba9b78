/*
 * Builds the home header as a collapsing toolbar with a square hero image and a transparent
 * toolbar, sized from the toolbar-height dimension and the screen density. The constructor
 * computes the fixed heights first, then creates both children with their layout params and adds
 * them, hero first. Most size and position choices branch on isNormal(). When it is false, the
 * constructor also sets a centred app-name title with its own text appearances. onMeasure then
 * pins the view's height to the precomputed HEIGHT.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;

import com.sydato.android.R;
import com.sydato.android.controller.Build;

public class BaseHomeCollapsingToolbar extends CollapsingToolbarLayout {
    /**
     * Total header height in px from getPreferredHeight(). It is fixed at construction and
     * enforced in onMeasure.
     */
    protected final int HEIGHT;
    /**
     * HEIGHT minus two toolbar heights. With HEIGHT 436 px and toolbar_height 112 px this is 436 -
     * 224 = 212 px.
     */
    protected final int MAX_OFFSET;
    /**
     * 20 sp converted to px with scaledDensity, for example 60 px at scaledDensity 3. It is
     * truncated to int.
     */
    protected final int TEXT_HEIGHT;

    private Toolbar toolbar;
    protected HomeHeaderImageView hero;

    public BaseHomeCollapsingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before MAX_OFFSET, which subtracts from HEIGHT.
        HEIGHT = getPreferredHeight();
        //set max offset to 2 toolbar.
        MAX_OFFSET = HEIGHT - (getResources().getDimensionPixelSize(R.dimen.toolbar_height)) * 2;
        TEXT_HEIGHT = (int) (20 * getResources().getDisplayMetrics().scaledDensity);

        // The hero is added before the toolbar, so the toolbar is the later child and draws over
        // the hero.
        hero = createHeroImage(context, attrs);
        hero.setLayoutParams(createHeroParams());
        toolbar = createToolbar(context, attrs);
        toolbar.setLayoutParams(createToolbarParams());
        addView(hero);
        addView(toolbar);

        if (!isNormal()) {
            setTitle(getResources().getString(R.string.app_name));
            setCollapsedTitleGravity(Gravity.CENTER);
            setExpandedTitleGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The top margin centres a 20 sp line inside one toolbar height. With toolbar_height
            // 112 px and TEXT_HEIGHT 60 px it is (112 - 60) / 2 = 26 px.
            setExpandedTitleMargin(
                // left
                getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                // top
                (getResources().getDimensionPixelSize(R.dimen.toolbar_height) - TEXT_HEIGHT) / 2,
                // right
                getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                // bottom
                0);
            setCollapsedTitleTextAppearance(R.style.AppHomeTitleCollapsed);
            setExpandedTitleTextAppearance(R.style.AppHomeTitleExpanded);
        }
    }

    public int getMaxOffset() {
        return MAX_OFFSET;
    }

    protected int getActionStripHeight() {
        return getResources().getDimensionPixelSize(R.dimen.toolbar_height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any incoming size other than HEIGHT is replaced by an EXACTLY spec of HEIGHT. When the
        // size already matches, the original spec and its mode are kept unchanged.
        heightMeasureSpec = (MeasureSpec.getSize(heightMeasureSpec) != HEIGHT)
            ? MeasureSpec.makeMeasureSpec(HEIGHT, MeasureSpec.EXACTLY)
            : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getPreferredHeight() {
        // The two values are dp sizes scaled by density and added to the toolbar height. At
        // density 2 with a 112 px toolbar, the normal case gives 112 + 162 * 2 = 436 px. The
        // result is truncated to int.
        int iconDimen = (isNormal() ? 162 : 192);
        return (int) (getResources().getDimension(R.dimen.toolbar_height) + iconDimen * getResources().getDisplayMetrics().density);
    }

    protected boolean isNormal() {
        return Build.isNormal(getContext());
    }

    private HomeHeaderImageView createHeroImage(Context context, AttributeSet attrs) {
        return new HomeHeaderImageView(context, attrs);
    }

    private CollapsingToolbarLayout.LayoutParams createHeroParams() {
        // The image is a square of 160 dp or 112 dp, converted to px with density and truncated.
        int imageSizeDp = isNormal() ? 160 : 112;
        // Convert imageSizeDp to px
        int imageSizePx = (int) (imageSizeDp * getResources().getDisplayMetrics().density);

        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(
            imageSizePx, // width
            imageSizePx  // height
        );

        if (isNormal()) {
            // Centred, lifted by half a toolbar height, and moved with parallax while the layout
            // collapses.
            params.bottomMargin = getActionStripHeight() / 2;
            params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
            params.gravity = Gravity.CENTER;
        } else {
            // Pinned to the top with vertical padding. No collapse mode is set here.
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.base_v_padding);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        return params;
    }


    private Toolbar createToolbar(Context context, AttributeSet attrs) {
        Toolbar toolbar = new Toolbar(context, attrs);
        toolbar.setId(R.id.homeHeaderToolbar);

        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        toolbar.setContentInsetsAbsolute(0, 0);

        // The insets below apply this toolbar height on both the start and end sides, leaving room
        // for an icon at each edge.
        final int imageSizePx = getResources().getDimensionPixelSize(R.dimen.toolbar_height);

        //padding for icon
        toolbar.setContentInsetsAbsolute(imageSizePx, imageSizePx);

        toolbar.setTitleMarginStart(0);
        toolbar.setTitleMarginEnd(0);
        toolbar.setFitsSystemWindows(true);
        return toolbar;
    }


    private CollapsingToolbarLayout.LayoutParams createToolbarParams() {
        final int toolbarHeightPx = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        final CollapsingToolbarLayout.LayoutParams params =
            new CollapsingToolbarLayout.LayoutParams(CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, toolbarHeightPx);
        // Bottom gravity plus a bottom margin of one toolbar height places the toolbar one strip
        // above the layout's bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = getActionStripHeight();
        return params;
    }

}
