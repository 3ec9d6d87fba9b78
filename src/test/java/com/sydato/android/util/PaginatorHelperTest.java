/*
 * Checks that two back-to-back refreshes of a PaginatorHelper deliver only the second refresh's
 * first page, on the main thread. The listener hands out a different search query for each
 * first-page request and records every callback as a string. The test then compares that record
 * with one expected entry.
 */
package com.sydato.android.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.list.ServerRule;
import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.rest.RetrofitProvider;
import com.sydato.android.rest.model.PaginatedResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class PaginatorHelperTest {
  @Rule public ServerRule rule = new ServerRule();

  @Test public void refreshDropsThePageInFlightAndAnswersOnTheMainThread() throws Exception {
    final HomeFeedApi api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    final List<String> events = new ArrayList<>();
    final String[] queries = {"fes", "book"};
    PaginatorHelper<HomeGuide> helper = new PaginatorHelper<>(new RecyclerView(RuntimeEnvironment.getApplication()),
        new PaginatorHelper.PaginatorListener<HomeGuide>() {
          int pages;

          @Override public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
            // The counter makes the first refresh search "fes" and the second "book", so the
            // recorded name shows which request was answered.
            return api.searchGuides(queries[pages++]);
          }

          @Override public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
            return api.searchGuidesNextPage(url);
          }

          @Override public void onPageLoaded(List<HomeGuide> list, boolean isFirstPage) {
            // Each entry holds the first item's name, the first-page flag and whether the callback
            // ran on the main looper.
            events.add(list.get(0).getName() + " " + isFirstPage + " " + (Looper.myLooper() == Looper.getMainLooper()));
          }

          @Override public void onPageLoadFailed(Throwable t) {
            events.add("failed");
          }
        }, 1);
    helper.refresh();
    helper.refresh();
    ServerRule.await(() -> !events.isEmpty());
    // The pause and the second wait give a late answer to the dropped "fes" search time to arrive,
    // so a stray entry would fail the assertion.
    Thread.sleep(300);
    ServerRule.await(() -> true);
    assertEquals(asList("Book Fair true true"), events);
  }
}
