/*
 * Connects a SupportView to its layout: looks up ten views by id into the target's fields and
 * sends debounced clicks on the phone, email and web views to phoneClick, emailClick and webClick.
 * Unbind nulls those fields and detaches the three listeners, throwing if called twice.
 */
package com.sydato.android.admin.support;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class SupportView_ViewBinding implements Unbinder {
  private SupportView target;

  private View phoneView;

  private View emailView;

  private View webView;

  /**
   * With no separate source, the view itself is searched for the child ids.
   */
  public SupportView_ViewBinding(SupportView target) {
    this(target, target);
  }

  public SupportView_ViewBinding(final SupportView target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the found view is not of the given class, so
    // the layout must supply every one of these ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.coverImage, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.guideIdText = Utils.findRequiredViewAsType(source, R.id.guideIdText, "field 'guideIdText'", TextView.class);
    target.lastPublishedTimeText = Utils.findRequiredViewAsType(source, R.id.lastPublishedTimeText, "field 'lastPublishedTimeText'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The header views are stored as plain Views, so no type check applies to them.
    target.otherHeader = Utils.findRequiredView(source, R.id.otherHeader, "field 'otherHeader'");
    target.phoneHeader = Utils.findRequiredView(source, R.id.phoneHeader, "field 'phoneHeader'");
    // The phone view is both a target field and a click source, so it is stored in two places and
    // nulled in both on unbind.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phoneLayout' and method 'phoneClick'");
    target.phoneLayout = view;
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.phoneClick();
      }
    });
    // Email and web have no target field; keeping them here is the only way unbind can reach them
    // to remove their listeners.
    view = Utils.findRequiredView(source, R.id.email, "method 'emailClick'");
    this.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.emailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.web, "method 'webClick'");
    this.webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.webClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupportView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.cover = null;
    target.name = null;
    target.title = null;
    target.guideIdText = null;
    target.lastPublishedTimeText = null;
    target.collapsingToolbarLayout = null;
    target.otherHeader = null;
    target.phoneHeader = null;
    target.phoneLayout = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target.
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    webView.setOnClickListener(null);
    webView = null;
  }
}
