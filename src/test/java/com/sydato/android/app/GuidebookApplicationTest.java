/*
 * Checks what GuidebookApplication does once Robolectric has created it: it set its static fields
 * and the RestClient headers and left LeakCanary disabled. A GuideAccessRevokedEvent posted on the
 * default EventBus must come back as a broadcast carrying the guide id, and a configuration change
 * must store the current resources in RESOURCES again.
 */
package com.sydato.android.app;

import android.content.Intent;
import android.content.res.Configuration;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.sydato.android.R;
import com.sydato.android.attendance.event.GuideAccessRevokedEvent;
import com.sydato.android.attendance.util.GuideAccessRevokedIntent;
import com.sydato.android.rest.RestClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuidebookApplicationTest {

    @Test
    public void startSetsStaticsAndFollowsEventsAndConfiguration() {
        GuidebookApplication app = (GuidebookApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GuidebookApplication.INSTANCE);
        assertNotNull(GuidebookApplication.REGISTER_USER_MANAGER);
        assertEquals(app.getString(R.string.app_id), RestClient.HEADER_APP_ID);
        assertEquals("1", RestClient.HEADER_GB_VERSION_CODE);
        assertSame(RefWatcher.DISABLED, LeakCanary.installedRefWatcher());

        // The default of 0 in the read below makes a missing extra fail against the id 7 posted
        // here.
        EventBus.getDefault().post(new GuideAccessRevokedEvent(7));
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(GuideAccessRevokedIntent.ACTION, sent.getAction());
        assertEquals(7, sent.getIntExtra(GuideAccessRevokedIntent.EXTRA_GUIDE_ID, 0));

        // RESOURCES is cleared first, so the assertSame below shows onConfigurationChanged set it
        // again rather than a value left from start-up.
        GuidebookApplication.RESOURCES = null;
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        assertSame(app.getResources(), GuidebookApplication.RESOURCES);
    }

}
