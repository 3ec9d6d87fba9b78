/*
 * Measures a BaseHomeCollapsingToolbar built in code at a fixed 400 px width with unbounded
 * height, then checks its preferred height and its two children: a header image holding a drawable
 * first, then the Toolbar that carries the homeHeaderToolbar id.
 */
package com.sydato.android.home.view;

import static org.junit.Assert.*;

import android.support.v7.widget.Toolbar;
import android.view.View.MeasureSpec;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseHomeCollapsingToolbarTest {

    @Test
    public void measuresToPreferredHeightWithImageAndToolbar() {
        ObservableActivity activity = Robolectric.buildActivity(ObservableActivity.class).setup().get();
        BaseHomeCollapsingToolbar header = new BaseHomeCollapsingToolbar(activity, null);
        // An UNSPECIFIED height spec lets the view choose its own height, so the result is its
        // preferred height rather than one forced by a parent.
        header.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // mdpi: 56dp toolbar + 162dp in normal builds
        assertEquals(218, header.getMeasuredHeight());
        assertNotNull(((HomeHeaderImageView) header.getChildAt(0)).getDrawable());
        assertSame(header.getChildAt(1), header.findViewById(R.id.homeHeaderToolbar));
        assertTrue(header.getChildAt(1) instanceof Toolbar);
    }
}
