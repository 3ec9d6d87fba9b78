/*
 * Robolectric tests for views whose click handlers start activities. Each test inflates a layout
 * into a bare AppCompatActivity, fires clicks through click(), which runs the main looper and
 * returns the single activity started, if any, and reads the intents. The support view must dial,
 * email and open the web page; SessionLocationView must show, clear and open a location search,
 * and its list-item layout must instead return the address and finish. Every test ends by checking
 * that ButterKnife unbinding removes the listed click listeners.
 */
package com.sydato.android.admin;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.SessionLocationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.sydato.android.feature.schedule.adhoc.LocationSearchActivity.EXTRA_ADDRESS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminViewsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh activity and empty
     * started-activity and result queues.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final ShadowActivity shadow = shadowOf(activity);

    private View inflate(int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        activity.setContentView(view); // attached, so the click debouncer can re-enable
        return view;
    }

    // Returns the one activity the click started, if any.
    private Intent click(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadow.getNextStartedActivity();
        // A second started activity fails the test, so each click may start at most one.
        assertNull(shadow.getNextStartedActivity());
        return intent;
    }

    /**
     * The views are looked up before unbinding; binding again and unbinding at once must then
     * clear the click listener on each listed view.
     */
    private static void assertUnbound(View view, int... ids) {
        View[] clickable = new View[ids.length];
        for (int i = 0; i < ids.length; i++) clickable[i] = view.findViewById(ids[i]);
        ButterKnife.bind(view).unbind();
        for (View v : clickable) assertFalse(v.hasOnClickListeners());
    }

    @Test
    public void supportClicksReachSupport() {
        View view = inflate(R.layout.view_support);
        // The dial data is a tel uri; its scheme-specific part is the number without the scheme.
        Intent dial = click(view.findViewById(R.id.phone));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+1 555 0100", dial.getData().getSchemeSpecificPart());
        Intent email = click(view.findViewById(R.id.email));
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@sydato.com", email.getDataString());
        Intent web = click(view.findViewById(R.id.web));
        // The web link opens the in-app web view activity, named here by its class name and given
        // the page in its url extra.
        assertEquals("com.sydato.android.app.activity.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://sydato.com/support/", web.getStringExtra("url"));
        assertUnbound(view, R.id.phone, R.id.email, R.id.web);
    }

    @Test
    public void sessionLocationShowsClearsAndOpensSearch() {
        SessionLocationView view = (SessionLocationView) inflate(R.layout.view_session_location);
        // Once a location is set, the chevron is hidden and a click on the row opens the search
        // with the address as EXTRA_ADDRESS.
        view.setLocation("Hall A", "First floor");
        assertEquals(View.GONE, view.findViewById(R.id.chevron).getVisibility());
        assertEquals("First floor", click(view.findViewById(R.id.location)).getStringExtra(EXTRA_ADDRESS));

        // Clearing empties the name and brings the chevron back.
        click(view.findViewById(R.id.clear));
        assertEquals("", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.chevron).getVisibility());
        assertUnbound(view, R.id.clear, R.id.location);
    }

    @Test
    public void listItemReturnsItsLocation() {
        // The same view class inflated from the list-item layout: a click on the location starts
        // no activity but sets the activity's result to the address and finishes it.
        SessionLocationView view = (SessionLocationView) inflate(R.layout.view_location_list_item);
        view.setLocation("Hall A", "First floor");
        assertNull(click(view.findViewById(R.id.location)));
        assertEquals("First floor", shadow.getResultIntent().getStringExtra(EXTRA_ADDRESS));
        assertTrue(activity.isFinishing());
        assertUnbound(view, R.id.clear, R.id.location);
    }
}
