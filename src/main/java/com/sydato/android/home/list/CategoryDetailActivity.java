/*
 * Lists guides in one of three modes, chosen by which start overload launched it: a server
 * category by id, a server list by URL, or the user's own guides from the local GuideSet when
 * neither extra is present. The server modes page through results with a PaginatorHelper and
 * collect every loaded guide in guides, so search can also filter them locally. Search mode puts
 * the search view in place of the toolbar and moves pagination to a second helper and adapter.
 * Leaving search restores the main adapter and helper.
 */
package com.sydato.android.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.admin.notifications.ui.ComponentSearchView;
import com.sydato.android.controller.Build;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.feed.view.HomeGuideFactory;
import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.messaging.event.GuideSetUpdated;
import com.sydato.android.rest.RetrofitProvider;
import com.sydato.android.rest.model.PaginatedResponse;
import com.sydato.android.ui.recyclerview.GuidebookRecyclerView;
import com.sydato.android.util.ActionBarUtil;
import com.sydato.android.util.Guide;
import com.sydato.android.util.GuideSet;
import com.sydato.android.util.PaginatorHelper;

import com.sydato.bindableadapter.BindableAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;

public class CategoryDetailActivity extends ObservableActivity
    implements BindableAdapter.EmptyStateListener {

  private static final String KEY_TITLE_RES = "titleRes";
  private static final String KEY_CARD_TYPE = "cardType";
  private static final String KEY_TITLE = "title";
  private static final String KEY_CATEGORY_ID = "categoryId";
  private static final String KEY_URL = "url";

  private static final int PAGINATION_THRESHOLD = 10;
  private static final int MIN_CHARACTERS = 1;

  /**
   * This is true while the search view replaces the toolbar; back presses and empty-state updates
   * read it.
   */
  private boolean isInSearchMode = false;

  private String title;
  private String url;
  private int categoryId;
  private String cardType;
  /**
   * Set in onCreate when neither a URL nor a category id extra was given. In that mode no main
   * paginator is created.
   */
  private boolean isMyGuides;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.emptyText)
  TextView emptyText;

  @BindView(R.id.recyclerView)
  GuidebookRecyclerView recyclerView;

  @BindView(R.id.searchView)
  ComponentSearchView searchView;

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  private HomeFeedApi api;

  private PaginatorHelper<HomeGuide> helper;
  private PaginatorHelper<HomeGuide> searchHelper;
  private CategoryGuideAdapter adapter;
  private GuideSearchAdapter searchAdapter;

  private GuideSet guideSet = GuideSet.get();
  /**
   * Holds every guide the main paginator has loaded across all pages, for local search matching.
   * It is reset on each first page.
   */
  private List<HomeGuide> guides = new ArrayList<>();
  /**
   * The search paginator reads this query when it fetches its first page. It is reset to empty
   * when search mode ends.
   */
  private String currentQuery = "";

  private PaginatorHelper.PaginatorListener<HomeGuide> paginatorListener =
      new PaginatorHelper.PaginatorListener<HomeGuide>() {
        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
          swipeRefreshLayout.setRefreshing(true);
          // categoryId defaults to -1 when the extra is absent. A launch by id therefore fetches
          // that category, and a launch by URL fetches from the URL.
          return categoryId > -1
              ? api.getCategory(getString(R.string.app_uid), categoryId)
              : api.getMoreGuides(url);
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
          swipeRefreshLayout.setRefreshing(true);
          return api.getMoreGuides(url);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> guides, boolean isFirstPage) {
          if (isFirstPage) {
            // Only the local copy is cleared here. The page is appended to it below in both
            // branches, so after pages of 20 and 15 it holds 35 guides.
            CategoryDetailActivity.this.guides.clear();
            adapter.setItems(guides);
          } else {
            adapter.addItems(guides);
          }
          swipeRefreshLayout.setRefreshing(false);
          CategoryDetailActivity.this.guides.addAll(guides);
        }

        @Override public void onPageLoadFailed(Throwable t) {
          swipeRefreshLayout.setRefreshing(false);
        }
  };

  private PaginatorHelper.PaginatorListener<HomeGuide> searchPaginatorListener =
      new PaginatorHelper.PaginatorListener<HomeGuide>() {
        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
          searchView.setLoading(true);
          return api.searchGuides(currentQuery);
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
          return api.searchGuidesNextPage(url);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> guides, boolean isFirstPage) {
          if (isFirstPage) {
            // The first page passes the server results, then a second call passes local name
            // matches for the same query with the flag set to true. Later pages only add server
            // results.
            searchAdapter.setSearchResults(guides, false);
            searchAdapter.setSearchResults(searchGuides(currentQuery), true);
          } else {
            searchAdapter.addSearchResults(guides);
          }
          searchView.setLoading(false);
        }

        @Override public void onPageLoadFailed(Throwable t) {
          searchView.setLoading(false);
        }
      };

  /**
   * EventBus delivers this on the main thread while the activity is registered, between onResume
   * and onPause. Only my-guides mode rebuilds its list from the updated GuideSet.
   */
  public void onEventMainThread(GuideSetUpdated event) {
    if (isMyGuides) {
      adapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
    }
  }

  public static void start(Context context, int categoryId, String title, String cardType) {
    Intent intent = new Intent(context, CategoryDetailActivity.class);
    intent.putExtra(KEY_CATEGORY_ID, categoryId);
    intent.putExtra(KEY_TITLE, title);
    intent.putExtra(KEY_CARD_TYPE, cardType);
    context.startActivity(intent);
  }

  public static void start(Context context, String url, int titleRes, String cardType) {
    Intent intent = new Intent(context, CategoryDetailActivity.class);
    intent.putExtra(KEY_URL, url);
    intent.putExtra(KEY_TITLE_RES, titleRes);
    intent.putExtra(KEY_CARD_TYPE, cardType);
    context.startActivity(intent);
  }

  public static void start(Context context, int titleRes, String cardType) {
    Intent intent = new Intent(context, CategoryDetailActivity.class);
    intent.putExtra(KEY_TITLE_RES, titleRes);
    intent.putExtra(KEY_CARD_TYPE, cardType);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_category_detail);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    searchView.setVisibility(View.GONE);
    swipeRefreshLayout.setColorSchemeResources(R.color.app_bgd_icon_primary);
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bgd);

    // The mode is decided by which extras are present: an intent with either a URL or a category
    // id loads from the server.
    isMyGuides = !getIntent().hasExtra(KEY_URL) && !getIntent().hasExtra(KEY_CATEGORY_ID);
    url = getIntent().getStringExtra(KEY_URL);
    categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, -1);
    cardType = getIntent().getStringExtra(KEY_CARD_TYPE);
    int titleRes = getIntent().getIntExtra(KEY_TITLE_RES, 0);
    // A title resource of 0 means none was passed, so the plain title extra is used instead.
    if (titleRes > 0) {
      title = getString(titleRes);
    } else {
      title = getIntent().getStringExtra(KEY_TITLE);
    }
    adapter = new CategoryGuideAdapter(title, cardType);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
    ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_actionbar_back, R.color.navbar_icon_primary);

    api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(null);
    // My-guides mode fills the adapter at once from the local set. The other modes create the
    // helper here and start loading at the end of onCreate.
    if (isMyGuides) {
      adapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
    } else {
      helper = new PaginatorHelper<>(recyclerView, paginatorListener, PAGINATION_THRESHOLD);
    }
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // helper exists only outside my-guides mode. The layout is disabled in that mode, both
        // below and in setSearchMode, so this is not reached without a helper.
        helper.refresh();
      }
    });
    swipeRefreshLayout.setEnabled(!isMyGuides);

    searchAdapter = new GuideSearchAdapter(this, title, cardType);
    searchAdapter.addEmptyStateListener(this);
    searchView.setMinCharacters(MIN_CHARACTERS);
    searchView.setDebounceMillis(500L);
    searchView.addSearchListener(searchListener);
    searchView.addSearchListener(searchAdapter);

    // The first load starts only after the refresh listener and the search setup are in place.
    if (!isMyGuides) {
      helper.refresh();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Registration follows the visible lifetime, so GuideSet updates posted while the activity is
    // paused are not delivered here.
    EventBus.getDefault().register(this);
  }

  @Override protected void onPause() {
    EventBus.getDefault().unregister(this);
    super.onPause();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.guide_search, menu);
    ActionBarUtil.tintIcon(toolbar, R.id.search, R.color.navbar_icon_primary);
    if (Build.isLoginEnabled(getApplicationContext())) {
      menu.findItem(R.id.avatarMenu).setVisible(true);
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    if (item.getItemId() == android.R.id.home) {
      finish();
    } else {
      // Opening search still falls through to the superclass, and its result is what gets
      // returned.
      if (item.getItemId() == R.id.search) {
        setSearchMode(true);
      }
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override public void onBackPressed() {
    // Back first leaves search mode; only a second press closes the activity.
    if (isInSearchMode) {
      setSearchMode(false);
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onEmptyStateChanged(boolean isEmpty) {
    // The empty message is shown only for empty search results, never for the main list.
    if (isInSearchMode) {
      emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    } else {
      emptyText.setVisibility(View.GONE);
    }
  }

  private void setSearchMode(boolean enabled) {
    isInSearchMode = enabled;
    searchView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    toolbar.setVisibility(enabled ? View.GONE : View.VISIBLE);
    // The search adapter is shown only once a query exists. Opening search while currentQuery is
    // "" keeps the main adapter and its list on screen.
    recyclerView.setAdapter(enabled && currentQuery.length() > 0 ? searchAdapter : adapter);
    if (enabled) {
      // The main helper is detached so it stops reacting to the shared recycler view. The search
      // helper is created on first entry and reattached after that.
      if (!isMyGuides) {
        helper.detach();
      }
      if (searchHelper == null) {
        searchHelper = new PaginatorHelper<>(recyclerView, searchPaginatorListener, PAGINATION_THRESHOLD);
      } else {
        searchHelper.attach(recyclerView);
      }
    } else {
      // Leaving search needs searchHelper to exist, and it does, because entering search mode
      // creates it.
      searchHelper.detach();
      if (!isMyGuides) {
        helper.attach(recyclerView);
      }
      emptyText.setVisibility(View.GONE);
      // With the query cleared, the next entry into search shows the main list until a new query
      // arrives.
      currentQuery = "";
    }
    swipeRefreshLayout.setEnabled(!isInSearchMode && !isMyGuides);
  }

  private ComponentSearchView.SearchListener searchListener = new ComponentSearchView.SearchListener() {
    @Override public void onBack() {
      setSearchMode(false);
      searchView.setLoading(false);
    }

    @Override public void onClear() {
      searchView.setLoading(false);
    }

    @Override public void onQueryChanged(String query) {
      search(query);
    }

    @Override public void onQuerySubmitted(String query) {
      search(query);
    }

    // Order matters here. The pending search is cancelled first. The query is stored before
    // setSearchMode picks an adapter by its length. refresh then fetches the first page for that
    // query.
    private void search(String query) {
      searchHelper.cancel();
      currentQuery = query;
      setSearchMode(true);
      searchHelper.refresh();
    }
  };

  private List<HomeGuide> searchGuides(String query) {
    List<HomeGuide> result;
    // An empty query returns everything unsorted: either the converted GuideSet or the guides list
    // itself, not a copy of it.
    if (TextUtils.isEmpty(query)) {
      if (isMyGuides) {
        result = HomeGuideFactory.utilGuidesToHomeGuides(guideSet);
      } else {
        result = guides;
      }
    } else {
      if (isMyGuides) {
        result = getMyGuidesContaining(query);
      } else {
        result = getCategoryGuidesContaining(query);
      }
      // Sorts by where the query first appears in the lowercased name. For the query "park",
      // "Parkside" (index 0) comes before "City Park" (index 5). Names with no match go last, and
      // equal indices compare as 0, so those keep their order because Collections.sort is stable.
      final String queryLower = query.toLowerCase();
      // Guides whose name matches earlier in the string come first
      Collections.sort(result, new Comparator<HomeGuide>() {
        @Override public int compare(HomeGuide a, HomeGuide b) {
          int result = 0;
          int aIndex = a.getName().toLowerCase().indexOf(queryLower);
          int bIndex = b.getName().toLowerCase().indexOf(queryLower);
          if (aIndex >= 0 || bIndex >= 0) {
            if (aIndex < 0) {
              result = 1;
            } else if (bIndex < 0) {
              result = -1;
            } else if (aIndex != bIndex) {
              result = aIndex > bIndex ? 1 : -1;
            }
          }
          return result;
        }
      });
    }
    return result;
  }

  private List<HomeGuide> getMyGuidesContaining(String query) {
    List<HomeGuide> matches = new ArrayList<>();
    final String queryLower = query.toLowerCase();
    // Matches the name as a case-insensitive substring and turns each hit into a HomeGuide.
    for (Guide guide : guideSet) {
      String name = guide.getName().toLowerCase();
      if (name.contains(queryLower)) {
        matches.add(HomeGuideFactory.utilGuideToHomeGuide(guide));
      }
    }
    return matches;
  }

  private List<HomeGuide> getCategoryGuidesContaining(String query) {
    List<HomeGuide> matches = new ArrayList<>();
    String queryLower = query.toLowerCase();
    // Filters only the guides gathered from loaded pages, so matches are limited to the pages
    // fetched so far.
    for (HomeGuide guide : guides) {
      String name = guide.getName().toLowerCase();
      if (name.contains(queryLower)) {
        matches.add(guide);
      }
    }
    return matches;
  }
}
