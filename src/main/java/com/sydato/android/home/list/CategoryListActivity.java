/*
 * Shows a paginated list of categories fetched from the URL in the launch intent. onCreate binds
 * the views, attaches a PaginatorHelper to the recycler view and loads the first page, and
 * pull-to-refresh reloads through the same helper. The listener shows the refresh spinner when it
 * requests a first page and hides it when that page arrives or when any load fails. Failures are
 * reported in a Snackbar.
 */
package com.sydato.android.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.feed.view.CategoryItemView;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.android.home.model.Category;
import com.sydato.android.rest.RetrofitProvider;
import com.sydato.android.rest.model.PaginatedResponse;
import com.sydato.android.util.ActionBarUtil;
import com.sydato.android.util.PaginatorHelper;

import com.sydato.bindableadapter.BindableAdapter;

import java.util.List;

import retrofit2.Call;

public class CategoryListActivity extends ObservableActivity
    implements SwipeRefreshLayout.OnRefreshListener, BindableAdapter.EmptyStateListener {

  private static final String KEY_URL = "url";
  private static final int THRESHOLD = 10;

  @BindView(R.id.rootView)
  FrameLayout rootView;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.swipeRefreshLayout)
  HomeSwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  private String url;
  private PaginatorHelper<Category> paginatorHelper;

  /**
   * This is created along with the activity instance, so it is ready before onCreate starts
   * loading.
   */
  private final HomeFeedApi api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);

  private BindableAdapter<Category, CategoryItemView> adapter = new BindableAdapter<>(R.layout.home_category_row);

  public static void start(Context context, String url) {
    Intent intent = new Intent(context, CategoryListActivity.class);
    intent.putExtra(KEY_URL, url);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The URL is read first because the listener's first-page request uses this field.
    url = getIntent().getStringExtra(KEY_URL);
    setContentView(R.layout.activity_category_list);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    ActionBarUtil.setBackButtonIcon(toolbar, R.drawable.ic_actionbar_back, R.color.navbar_icon_primary);
    recyclerView.setAdapter(adapter);
    // The helper is created after the adapter is attached, and refresh is called at once so the
    // first page loads on launch.
    paginatorHelper = new PaginatorHelper<>(recyclerView, categoryPaginatorListener, THRESHOLD);
    paginatorHelper.refresh();
    swipeRefreshLayout.setOnRefreshListener(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    if (item.getItemId() == android.R.id.home) {
      finish();
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override public void onEmptyStateChanged(boolean isEmpty) {
  }

  @Override
  public void onRefresh() {
    // A swipe restarts from the first page, so onPageLoaded then replaces the items instead of
    // appending them.
    paginatorHelper.refresh();
  }

  private void setLoading(boolean loading) {
    swipeRefreshLayout.setRefreshing(loading);
  }

  private PaginatorHelper.PaginatorListener<Category> categoryPaginatorListener =
      new PaginatorHelper.PaginatorListener<Category>() {
        @Override
        public Call<PaginatedResponse<Category>> getFirstPage() {
          setLoading(true);
          return api.getCategories(url);
        }

        @Override
        public Call<PaginatedResponse<Category>> getNextPage(String url) {
          // This url is the page URL passed in by the helper; it shadows the starting URL field,
          // so later pages do not refetch the starting URL.
          return api.getCategories(url);
        }

        @Override
        public void onPageLoaded(List<Category> categories, boolean isFirstPage) {
          if (isFirstPage) {
            // Only the first page clears the spinner, matching getFirstPage as the only place that
            // shows it.
            setLoading(false);
            adapter.setItems(categories);
          } else {
            adapter.addItems(categories);
          }
        }

        @Override
        public void onPageLoadFailed(Throwable t) {
          // Any failed page, first or later, hides the spinner and shows a long Snackbar on the
          // root view.
          setLoading(false);
          Snackbar.make(rootView, R.string.UNKNOWN_ERROR, Snackbar.LENGTH_LONG).show();
        }
      };
}
