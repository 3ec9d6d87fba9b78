/*
 * Shows one HomeGuide's name and turns it into two actions. onClick wraps the guide as a
 * GuideSummary inside a Guide and adds it to the shared GuideSet. onLongClick opens a dialog
 * titled with the name that renders the HTML description. bind must run before either action,
 * because both read the stored guide.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.model.GuideSummary;
import com.sydato.android.util.Guide;
import com.sydato.android.util.GuideSet;

import com.sydato.bindableadapter.BindableAdapter;

/**
 * A guide in a home list. A tap adds it to the user's guides; a long press shows its description.
 */
public class GuideView extends FrameLayout implements BindableAdapter.Bindable<HomeGuide> {

  @BindView(R.id.name)
  TextView name;

  /**
   * Set by bind; until then it is null, so either action would throw.
   */
  private HomeGuide homeGuide;

  public GuideView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Children exist only once inflation ends, so name is looked up here; a bind call before this
    // point would hit a null name.
    ButterKnife.bind(this);
  }

  @Override public void bind(HomeGuide homeGuide) {
    this.homeGuide = homeGuide;
    name.setText(homeGuide.getName());
  }

  void onClick() {
    GuideSet.get().add(new Guide(new GuideSummary(homeGuide)));
  }

  boolean onLongClick() {
    new AlertDialog.Builder(getContext())
        .setTitle(homeGuide.getName())
        .setMessage(Html.fromHtml(homeGuide.getDescriptionHtml()))
        .setPositiveButton(android.R.string.ok, null)
        .show();
    // Returns true to report the long press as handled.
    return true;
  }
}
