/*
 * Binds the ad hoc event screen's views to fields of CreateAdHocEventActivity and routes the
 * all-day switch and the tappable rows to the activity's handler methods, following Butter Knife's
 * Unbinder contract. The constructor looks up each view under a source root, casts it to the
 * field's declared type and stores it in the activity. Views that get a listener are also kept in
 * private fields here, so unbind can detach their listeners later. The activity's layout must be
 * in place before construction, and unbind can run only once: it clears the activity's fields
 * first, then removes the listeners.
 */
package com.sydato.android.feature.schedule.adhoc;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;
import com.sydato.android.component.ComponentButton;
import com.sydato.android.component.ComponentEditText;

public class CreateAdHocEventActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it becomes null in unbind, which is how a second unbind call
   * is detected.
   */
  private CreateAdHocEventActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners set on them; the description
   * container, remove-location and reminder container views have no matching field in the
   * activity.
   */
  private View allDayEventSwitchView;

  private View startDateView;

  private View startTimeView;

  private View endDateView;

  private View endTimeView;

  private View allDayStartDateView;

  private View locationContainerUnsetView;

  private View locationContainerSetView;

  private View deleteEventView;

  private View descriptionContainerView;

  private View removeLocationView;

  private View reminderContainerView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below fail.
   */
  public CreateAdHocEventActivity_ViewBinding(CreateAdHocEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id throws, and the quoted text names the field or method in
   * the error message. Steps run in order, so a failure partway through leaves the earlier fields
   * already set on the target.
   */
  public CreateAdHocEventActivity_ViewBinding(final CreateAdHocEventActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a handler: it is found once, cast for the activity field
    // and then remembered for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adHocEventTitle, "field 'title'", ComponentEditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.adHocEventDescription, "field 'description'", TextView.class);
    // One lookup serves both the allDay field and the checked-change handler; castView throws if
    // the view with this id is not a SwitchCompat.
    view = Utils.findRequiredView(source, R.id.allDayEventSwitch, "field 'allDay' and method 'allDaySwitched'");
    target.allDay = Utils.castView(view, R.id.allDayEventSwitch, "field 'allDay'", SwitchCompat.class);
    allDayEventSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes on the new checked state; the listener also fires when the state is changed in
        // code through setChecked, not only on user taps.
        target.allDaySwitched(isChecked);
      }
    });
    target.startContainer = Utils.findRequiredView(source, R.id.startContainer, "field 'startContainer'");
    target.endContainer = Utils.findRequiredView(source, R.id.endContainer, "field 'endContainer'");
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'setStartDate'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
    startDateView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the reset it
    // posts after a handled click, so a quick double tap calls setStartDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.startTime, "field 'startTime' and method 'setStartTime'");
    target.startTime = Utils.castView(view, R.id.startTime, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'setEndDate'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'setEndTime'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEndTime();
      }
    });
    target.allDayStartContainer = Utils.findRequiredView(source, R.id.allDayStartContainer, "field 'allDayStartContainer'");
    view = Utils.findRequiredView(source, R.id.allDayStartDate, "field 'allDayStartDate' and method 'setAllDayStartDate'");
    target.allDayStartDate = Utils.castView(view, R.id.allDayStartDate, "field 'allDayStartDate'", TextView.class);
    allDayStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAllDayStartDate();
      }
    });
    // The two location containers are stored as plain View fields with no cast, and each has its
    // own handler, clickLocationUnset or clickLocationSet.
    view = Utils.findRequiredView(source, R.id.adHocEventLocationContainerUnset, "field 'locationContainerUnset' and method 'clickLocationUnset'");
    target.locationContainerUnset = view;
    locationContainerUnsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocationUnset();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocEventLocationContainerSet, "field 'locationContainerSet' and method 'clickLocationSet'");
    target.locationContainerSet = view;
    locationContainerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLocationSet();
      }
    });
    target.locationTitle = Utils.findRequiredViewAsType(source, R.id.adHocEventLocationTitle, "field 'locationTitle'", TextView.class);
    target.locationAddress = Utils.findRequiredViewAsType(source, R.id.adHocEventLocationAddress, "field 'locationAddress'", TextView.class);
    target.reminder = Utils.findRequiredViewAsType(source, R.id.adHocEventReminder, "field 'reminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_event, "field 'deleteEvent' and method 'deleteEvent'");
    target.deleteEvent = Utils.castView(view, R.id.delete_event, "field 'deleteEvent'", ComponentButton.class);
    deleteEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteEvent();
      }
    });
    target.startEndTimeDivider = Utils.findRequiredView(source, R.id.startEndTimeDivider, "field 'startEndTimeDivider'");
    target.visibilityNoticeLock = Utils.findRequiredView(source, R.id.visibilityNoticeLock, "field 'visibilityNoticeLock'");
    target.visibilityNoticeText = Utils.findRequiredView(source, R.id.visibilityNoticeText, "field 'visibilityNoticeText'");
    // From here on, views bind only a handler and get no activity field, so they are reachable
    // only through this class's private fields.
    view = Utils.findRequiredView(source, R.id.adHocEventDescriptionContainer, "method 'clickDescription'");
    descriptionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDescription();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeLocation, "method 'removeLocation'");
    removeLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.adHocEventReminderContainer, "method 'setReminder'");
    reminderContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReminder();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field before any clearing, so a repeated call
    // throws instead of touching the activity again.
    CreateAdHocEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field that the constructor set, in the same order, so the activity holds
    // no bound views after unbinding.
    target.toolbar = null;
    target.title = null;
    target.description = null;
    target.allDay = null;
    target.startContainer = null;
    target.endContainer = null;
    target.startDate = null;
    target.startTime = null;
    target.endDate = null;
    target.endTime = null;
    target.allDayStartContainer = null;
    target.allDayStartDate = null;
    target.locationContainerUnset = null;
    target.locationContainerSet = null;
    target.locationTitle = null;
    target.locationAddress = null;
    target.reminder = null;
    target.deleteEvent = null;
    target.startEndTimeDivider = null;
    target.visibilityNoticeLock = null;
    target.visibilityNoticeText = null;

    ((CompoundButton) allDayEventSwitchView).setOnCheckedChangeListener(null);
    allDayEventSwitchView = null;
    // Each view with a handler has its listener removed, because the anonymous listeners hold a
    // reference to the activity; only then is this class's reference dropped.
    startDateView.setOnClickListener(null);
    startDateView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    allDayStartDateView.setOnClickListener(null);
    allDayStartDateView = null;
    locationContainerUnsetView.setOnClickListener(null);
    locationContainerUnsetView = null;
    locationContainerSetView.setOnClickListener(null);
    locationContainerSetView = null;
    deleteEventView.setOnClickListener(null);
    deleteEventView = null;
    descriptionContainerView.setOnClickListener(null);
    descriptionContainerView = null;
    removeLocationView.setOnClickListener(null);
    removeLocationView = null;
    reminderContainerView.setOnClickListener(null);
    reminderContainerView = null;
  }
}
