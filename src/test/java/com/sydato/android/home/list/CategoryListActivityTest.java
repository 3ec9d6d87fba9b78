/*
 * Exercises the category list screen against ServerRule's server: start builds a launcher, records
 * the list's start intent for a path under the server's base URL, and builds the list activity
 * from that intent. One test covers two-page loading, pull-to-refresh and opening a category's
 * detail screen; the other checks that a failed load stops the spinner and shows an error
 * snackbar.
 */
package com.sydato.android.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {
  @Rule public ServerRule rule = new ServerRule();

  private Activity start(String path) {
    Activity launcher = Robolectric.setupActivity(Activity.class);
    CategoryListActivity.start(launcher, rule.url + path);
    Intent intent = shadowOf(launcher).getNextStartedActivity();
    return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
  }

  @Test public void pagesInRefreshesAndOpensACategory() throws Exception {
    Activity activity = start("api/feed/guides/categories/");
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    HomeSwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
    // Four categories arrive over two requests: the bare URL, then the same URL with page=2.
    ServerRule.await(() -> list.getAdapter().getItemCount() == 4);
    assertEquals("/api/feed/guides/categories/", rule.server.takeRequest().getPath());
    assertEquals("/api/feed/guides/categories/?page=2", rule.server.takeRequest().getPath());
    assertFalse(swipe.isRefreshing());

    ServerRule.pull(swipe);
    // pull only calls onRefresh, so the spinner being on right away shows the screen's listener
    // turns it on itself.
    assertTrue(swipe.isRefreshing());
    ServerRule.await(() -> !swipe.isRefreshing());
    // A refresh starts over from the first page.
    assertEquals("/api/feed/guides/categories/", rule.server.takeRequest().getPath());
    ServerRule.await(() -> list.getAdapter().getItemCount() == 4);

    // The second row is category 2, named Conferences, and its row card type is passed on in the
    // detail intent's extras.
    list.getChildAt(1).performClick();
    Intent detail = shadowOf(activity).getNextStartedActivity();
    assertEquals(CategoryDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(2, detail.getIntExtra("categoryId", -1));
    assertEquals("Conferences", detail.getStringExtra("title"));
    assertEquals("row", detail.getStringExtra("cardType"));
  }

  @Test public void failedLoadStopsSpinnerAndShowsError() throws Exception {
    Activity activity = start("api/feed/nothing/");
    HomeSwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
    // The snackbar's text view exists only once the snackbar is shown, so waiting for it to be
    // non-null waits for the error.
    ServerRule.await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
    TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
    assertEquals(activity.getString(R.string.UNKNOWN_ERROR), snackbar.getText().toString());
    assertFalse(swipe.isRefreshing());
  }
}
