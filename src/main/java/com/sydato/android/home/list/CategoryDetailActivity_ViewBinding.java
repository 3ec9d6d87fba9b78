/*
 * Fills CategoryDetailActivity's toolbar, empty-text label, guide list, search view and refresh
 * layout from its window, and nulls all five fields on unbind.
 */
package com.sydato.android.home.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.ui.ComponentSearchView;
import com.sydato.android.ui.recyclerview.GuidebookRecyclerView;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
  private CategoryDetailActivity target;

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    // Searching from the window's decor view covers the whole content layout, so setContentView
    // must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so the layout must
    // hold all five views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GuidebookRecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ComponentSearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryDetailActivity target = this.target;
    // Unbinding twice throws; target is cleared before the fields so that this check catches a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.emptyText = null;
    target.recyclerView = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
  }
}
