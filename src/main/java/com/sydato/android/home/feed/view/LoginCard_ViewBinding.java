/*
 * Connects the login button in a LoginCard's layout to the card's login method. It implements
 * Unbinder directly rather than extending a parent binding, so unbind makes no super call.
 */
package com.sydato.android.home.feed.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydato.android.R;

public class LoginCard_ViewBinding implements Unbinder {
  private LoginCard target;

  private View loginButtonView;

  public LoginCard_ViewBinding(LoginCard target) {
    this(target, target);
  }

  public LoginCard_ViewBinding(final LoginCard target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no loginButton id, so the card layout must include it.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'login'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    loginButtonView.setOnClickListener(null);
    // Dropping the listener and the view reference lets the card be released after unbind.
    loginButtonView = null;
  }
}
