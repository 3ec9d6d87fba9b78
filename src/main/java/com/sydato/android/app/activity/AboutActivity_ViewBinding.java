/*
 * Binder for AboutActivity: finds the version text view and three clickable rows in the window's
 * view tree, stores the text view in the activity and sends debounced clicks from each row to its
 * handler. It keeps the rows so unbind can detach their listeners; unbind clears everything once
 * and throws on a second call.
 */
package com.sydato.android.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View privacyPolicyView;

  private View termsOfServiceView;

  private View openSourceLicensesView;

  /**
   * An activity is not a View, so its window's decor view serves as the root for the id lookups.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Renaming the field or the id needs the matching change here.
    target.guidebookVersion = Utils.findRequiredViewAsType(source, R.id.guidebookVersion, "field 'guidebookVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onPrivacyPolicyClicked'");
    // Stored only so unbind can reach this view later.
    privacyPolicyView = view;
    // Debouncing keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsOfService, "method 'onTermsOfServiceClicked'");
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTermsOfServiceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.openSourceLicenses, "method 'onOpenSourceLicensesClicked'");
    openSourceLicensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenSourceLicensesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's field is null, so code touching guidebookVersion after unbind
    // would fail.
    target.guidebookVersion = null;

    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    openSourceLicensesView.setOnClickListener(null);
    openSourceLicensesView = null;
  }
}
