/*
 * Drives the category detail screen against the server that ServerRule starts. Each test records a
 * launch intent through one of CategoryDetailActivity's start overloads on a plain launcher
 * activity, builds the detail activity from that intent, then pumps the main looper until the list
 * reaches an expected size. The cases cover paging and refresh by category id, loading from a full
 * URL with a long-press dialog, search that shows local matches before server results, and a list
 * that grows with guides clicked elsewhere.
 */
package com.sydato.android.home.list;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.android.home.model.HomeGuide;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * getChildCount only counts rows that are laid out, so the exact child counts asserted below
 * assume this screen height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class CategoryDetailActivityTest {
  @Rule public ServerRule rule = new ServerRule();

  /**
   * JUnit makes a new instance per test, so each test gets its own launcher and its own recorded
   * start intent.
   */
  private final Activity launcher = Robolectric.setupActivity(Activity.class);

  /**
   * Precondition: a start overload must already have been called on the launcher, or
   * getNextStartedActivity returns null.
   */
  private Activity open() {
    return Robolectric.buildActivity(CategoryDetailActivity.class,
        shadowOf(launcher).getNextStartedActivity()).setup().get();
  }

  private static void submit(Activity activity, String query) {
    EditText text = activity.findViewById(R.id.searchText);
    text.setText(query);
    // Firing the search IME action submits the query the way the keyboard's search key would.
    text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  @Test public void pagesInACategoryAndRefreshes() throws Exception {
    CategoryDetailActivity.start(launcher, 1, "Festivals", "card");
    Activity activity = open();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
    // Five items with the spinner stopped means the first load finished; the request path shows
    // category id 1 placed in the guides URL.
    ServerRule.await(() -> list.getAdapter().getItemCount() == 5 && !swipe.isRefreshing());
    assertEquals("/api/feed/guides/categories/1/guides/", rule.server.takeRequest().getPath());
    assertEquals("Festivals", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

    ServerRule.pull(swipe);
    // The refresh must fetch the same category again.
    ServerRule.await(() -> rule.server.takeRequest().getPath().endsWith("/1/guides/"));
    ServerRule.await(() -> list.getAdapter().getItemCount() == 5 && !swipe.isRefreshing());
  }

  @Test public void showsGuidesAtAUrlAndADescriptionOnLongPress() throws Exception {
    // This overload takes a full URL on the server's base and a string resource for the title,
    // instead of an id and title text.
    CategoryDetailActivity.start(launcher, rule.url + "api/feed/guides/categories/2/guides/", R.string.SEARCH, "row");
    Activity activity = open();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    ServerRule.await(() -> list.getChildCount() == 2);
    assertEquals(asList("Spring Science Conference", "Tech Con Summit"), ServerRule.names(list));
    View row = list.getChildAt(0);
    assertTrue(row instanceof GuideRowView);

    // performLongClick returns true only when a long-click listener handled it; here that listener
    // opens a dialog with the guide's description.
    assertTrue(row.performLongClick());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Talks and posters.",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim());
  }

  @Test public void searchShowsLocalMatchesThenServerResults() throws Exception {
    CategoryDetailActivity.start(launcher, 4, "Culture", "row");
    Activity activity = open();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    TextView empty = activity.findViewById(R.id.emptyText);
    ServerRule.await(() -> list.getChildCount() == 3);
    // Kept so the last step can check that leaving search restores this very adapter instance.
    RecyclerView.Adapter categoryAdapter = list.getAdapter();

    shadowOf(activity).clickMenuItem(R.id.search);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.searchView).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
    submit(activity, "nothing");
    // A query with no matches leaves an empty adapter and shows the empty text.
    ServerRule.await(() -> empty.getVisibility() == View.VISIBLE);
    assertEquals(0, list.getAdapter().getItemCount());

    submit(activity, "FES");
    ServerRule.await(() -> list.getChildCount() == 7);
    // For "FES" the two local matches come first, then the five server results; the local names
    // reappear among the server ones in the opposite order, so duplicates are expected, and the
    // upper-case query shows matching ignores case.
    assertEquals(asList("Festival of Lights", "Harbour Festival",
        "Harbour Festival", "Festival of Lights", "Jazz Fest Weekend",
        "Food Festival Market", "Street Art Fest"), ServerRule.names(list));
    assertEquals(View.GONE, empty.getVisibility());
    activity.findViewById(R.id.searchClear).performClick();
    // Clearing the query empties the results without leaving search.
    assertEquals(0, list.getAdapter().getItemCount());

    activity.findViewById(R.id.searchBack).performClick();
    assertEquals(View.GONE, activity.findViewById(R.id.searchView).getVisibility());
    assertEquals(View.GONE, empty.getVisibility());
    assertEquals(categoryAdapter, list.getAdapter());
  }

  @Test public void myGuidesFollowTheGuideSetAndFilterLocally() throws Exception {
    CategoryDetailActivity.start(launcher, R.string.SEARCH, "row");
    Activity activity = open();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // Taken at once, without pumping the looper, as the baseline the click below should grow by
    // one.
    int count = list.getAdapter().getItemCount();

    GuideRowView elsewhere = (GuideRowView) LayoutInflater.from(launcher).inflate(R.layout.home_guide_row, null);
    elsewhere.bind(new HomeGuide(901, "Lakeside Walk", "lakeside.walk", "<p>Walk</p>"));
    launcher.setContentView(elsewhere); // attached, so the click's debounce is lifted again
    elsewhere.performClick();
    // Clicking a guide row in another activity adds that guide to this open list.
    ServerRule.await(() -> list.getAdapter().getItemCount() == count + 1);

    shadowOf(activity).clickMenuItem(R.id.search);
    // A two-word query whose second word is partial still matches the added guide's name.
    submit(activity, "lakeside w");
    ServerRule.await(() -> list.getChildCount() == 1);
    assertEquals(asList("Lakeside Walk"), ServerRule.names(list));
    assertFalse(activity.findViewById(R.id.emptyText).isShown());
  }
}
