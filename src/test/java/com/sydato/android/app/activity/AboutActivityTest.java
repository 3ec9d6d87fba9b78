/*
 * Robolectric test of AboutActivity. It checks the version line, then follows each of the three
 * links through open(), which builds the started screen from the very intent About sent and checks
 * its title, the url its web view loaded and that its up button finishes it. Finally the up button
 * must finish About itself.
 */
package com.sydato.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sydato.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionOpensLinksAndBackCloses() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // The expected text is formatted from the same resource, so only the app name and the
        // version argument are checked, not the wording.
        assertEquals(about.getString(R.string.ABOUT_ACTIVITY_APP_VERSION, about.getString(R.string.app_name), "1.8"),
                ((TextView) about.findViewById(R.id.guidebookVersion)).getText().toString());

        open(about, R.id.privacyPolicy, WebViewActivity.class, R.string.PRIVACY_POLICY, R.string.url_privacy);
        open(about, R.id.termsOfService, WebViewActivity.class, R.string.TERMS_OF_SERVICE, R.string.url_terms);
        // A urlRes of 0 marks a screen without a web view, which makes open skip the url check.
        open(about, R.id.openSourceLicenses, OpenSourceActivity.class, R.string.OPEN_SOURCE_LICENSES, 0);

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /** Checks the screen the link opens: its title, url and back arrow. */
    private static void open(AboutActivity about, int linkId, Class<? extends Activity> screen, int titleRes, int urlRes) {
        about.findViewById(linkId).performClick();
        // Runs the work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the intent About started, so its extras decide the title and url checked
        // below.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(about.getString(titleRes), activity.getTitle().toString());
        if (urlRes != 0) {
            // The cast fails unless the screen's first content child is a WebView.
            WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(about.getString(urlRes), shadowOf(webView).getLastLoadedUrl());
        }
        // android.R.id.home is the action bar's up button; clicking it must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

}
