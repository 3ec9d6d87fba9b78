/*
 * Robolectric tests of CreateAdHocEventActivity and LocationSearchActivity, driven through their
 * dialogs and result intents. click() fires a click, runs the main looper and returns the last
 * dialog shown; pick() uses it to open a date or time picker, set a value and press the positive
 * button; search() builds a picker from an intent. The tests save a full event and check its
 * result extras, toggle all-day, set, reopen and remove a location, delete, and check each way the
 * search screen returns.
 */
package com.sydato.android.feature.schedule.adhoc;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.sydato.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;

import static android.app.Activity.RESULT_OK;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.sydato.android.feature.schedule.adhoc.LocationSearchActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdHocEventScreensTest {

    private final CreateAdHocEventActivity activity = Robolectric.setupActivity(CreateAdHocEventActivity.class);
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Returns the last dialog Robolectric saw shown, which is not always one this click opened.
     */
    private static Dialog click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    // Picks day n of January 2030, or n:05.
    private static void pick(View view, int n) {
        Dialog dialog = click(view);
        // The dialog's type decides how n is used; month 0 is January because Calendar months
        // count from zero.
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(2030, 0, n);
        } else {
            ((TimePickerDialog) dialog).updateTime(n, 5);
        }
        // button1 is the dialog's positive button; clicking it commits the picked value.
        click(dialog.findViewById(android.R.id.button1));
    }

    private static LocationSearchActivity search(Intent intent) {
        return Robolectric.buildActivity(LocationSearchActivity.class, intent).setup().get();
    }

    @Test
    public void savesTheWholeEvent() {
        activity.title.setText("Lunch");
        // The description is typed into the dialog's android.R.id.edit field and committed with
        // its positive button.
        Dialog description = click(activity.findViewById(R.id.adHocEventDescriptionContainer));
        ((EditText) description.findViewById(android.R.id.edit)).setText("Bring food");
        click(description.findViewById(android.R.id.button1));
        // Start becomes 2 January 2030 at 9:05 and end 3 January 2030 at 10:05, the values the
        // save extras are checked against.
        pick(activity.startDate, 2);
        pick(activity.startTime, 9);
        pick(activity.endDate, 3);
        pick(activity.endTime, 10);
        // contains is used because the shown time may carry more text around 9:05.
        assertTrue(activity.startTime.getText().toString().contains("9:05"));

        click(activity.locationContainerUnset);
        // The location row starts the search for a result; its request code is used below to hand
        // the picker's result back.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        LocationSearchActivity picker = search(request.intent);
        ((EditText) picker.findViewById(R.id.locationSearchField)).setText("Park");
        assertEquals("Park", picker.customEventTitle.getText().toString());
        click(picker.customLocationContainer);
        // The two activities are not linked in the test, so the picker's result code and intent
        // are passed to onActivityResult by hand.
        shadow.callOnActivityResult(request.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(VISIBLE, activity.locationContainerSet.getVisibility());
        assertEquals("Park", activity.locationTitle.getText().toString());

        ((AlertDialog) click(activity.findViewById(R.id.adHocEventReminderContainer))).getListView().performItemClick(null, 3, 3);
        // Item 3 of the reminder list chosen above comes back as "1 hour before"; saving puts
        // every field into the result intent and finishes the activity.
        shadow.clickMenuItem(R.id.save);

        Intent event = shadow.getResultIntent();
        assertEquals(RESULT_OK, shadow.getResultCode());
        assertEquals("Lunch", event.getStringExtra("title"));
        assertEquals("Bring food", event.getStringExtra("description"));
        assertFalse(event.getBooleanExtra("allDay", true));
        // The expected instants are built in the default time zone from the picked day, hour and
        // minute.
        assertEquals(new GregorianCalendar(2030, 0, 2, 9, 5).getTimeInMillis(), event.getLongExtra("start", 0));
        assertEquals(new GregorianCalendar(2030, 0, 3, 10, 5).getTimeInMillis(), event.getLongExtra("end", 0));
        assertEquals("Park", event.getStringExtra(EXTRA_TITLE));
        assertEquals("1 hour before", event.getStringExtra("reminder"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allDayLocationAndDelete() {
        click(activity.allDay);
        // GONE is 8, INVISIBLE 4 and VISIBLE 0, so the bitwise AND equals 8 only when all three
        // views are GONE.
        assertEquals(GONE, activity.startContainer.getVisibility() & activity.endContainer.getVisibility() & activity.startEndTimeDivider.getVisibility());
        assertEquals(VISIBLE, activity.allDayStartContainer.getVisibility());
        pick(activity.allDayStartDate, 4);
        assertTrue(activity.allDayStartDate.getText().toString().contains("2030"));
        click(activity.allDay);
        // The OR equals VISIBLE, which is 0, only when all three views are VISIBLE.
        assertEquals(VISIBLE, activity.startContainer.getVisibility() | activity.endContainer.getVisibility() | activity.startEndTimeDivider.getVisibility());
        assertEquals(GONE, activity.allDayStartContainer.getVisibility());

        // The location is fed in directly as a result under the search screen's REQUEST_CODE; the
        // click below shows it carries the address Main St.
        shadow.callOnActivityResult(REQUEST_CODE, RESULT_OK, location(new Intent(), "Park", "Main St"));
        click(activity.locationContainerSet);
        // Clicking the set location reopens the search with the current address passed in.
        assertEquals("Main St", shadow.getNextStartedActivityForResult().intent.getStringExtra(EXTRA_ADDRESS));
        click(activity.findViewById(R.id.removeLocation));
        assertEquals(VISIBLE, activity.locationContainerUnset.getVisibility());
        assertEquals(GONE, activity.locationContainerSet.getVisibility());

        click(activity.deleteEvent);
        // Deleting finishes the activity without any result intent.
        assertTrue(activity.isFinishing() && shadow.getResultIntent() == null);
    }

    @Test
    public void allDayEndsOnThePickedDay() {
        click(activity.allDay);
        pick(activity.allDayStartDate, 4);
        shadow.clickMenuItem(R.id.save);
        long start = shadow.getResultIntent().getLongExtra("start", 0);
        assertEquals(start, shadow.getResultIntent().getLongExtra("end", 0));
        // End equals start, and start falls within 4 January 2030 in local time.
        assertTrue(start >= new GregorianCalendar(2030, 0, 4).getTimeInMillis() && start < new GregorianCalendar(2030, 0, 5).getTimeInMillis());
    }

    @Test
    public void searchReturnsRemovesOrHidesTheLocationPassedIn() {
        // With an address passed in, the current-location row shows it and returns it when
        // clicked.
        LocationSearchActivity picker = search(intent(activity, "Park", "Main St"));
        assertEquals("Main St", picker.location.getText().toString());
        click(picker.currentLocationContainer);
        assertEquals("Main St", shadowOf(picker).getResultIntent().getStringExtra(EXTRA_ADDRESS));

        picker = search(intent(activity, "Park", "Main St"));
        click(picker.removeLocation);
        // Removing returns a result intent without EXTRA_TITLE.
        assertNull(shadowOf(picker).getResultIntent().getStringExtra(EXTRA_TITLE));

        picker = search(intent(activity, null, null));
        click(picker.customLocationContainer);
        // With no location passed in and nothing typed, the custom row also returns no title.
        assertNull(shadowOf(picker).getResultIntent().getStringExtra(EXTRA_TITLE));

        picker = search(intent(activity, null, null));
        // Without a location passed in, the current-location row is hidden.
        assertEquals(GONE, picker.currentLocationContainer.getVisibility());
        click(picker.findViewById(R.id.backButton));
        // The back button finishes without setting any result.
        assertTrue(picker.isFinishing() && shadowOf(picker).getResultIntent() == null);
    }
}
