/*
 * JUnit rule that gives each test a fresh API server and points RetrofitProvider's base URL at it,
 * plus static helpers the list tests share: firing a pull-to-refresh, reading the names of
 * laid-out rows, and pumping the main looper until a condition holds.
 */
package com.sydato.android.home.list;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sydato.android.R;

import com.sydato.android.rest.RetrofitProvider;
import com.sydato.stubs.BuilderApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in server for a test and points the builder API at it.
 */
public class ServerRule extends ExternalResource {
  public BuilderApiServer server;
  public String url;

  @Override protected void before() throws Throwable {
    server = new BuilderApiServer();
    url = server.start();
    // Clearing the cached client and Retrofit instance makes the next API call build them again
    // against this server's URL.
    RetrofitProvider.client = null;
    RetrofitProvider.builderRetrofit = null;
    RetrofitProvider.BASE_URL_DEFAULT = url;
  }

  @Override protected void after() {
    try {
      // Errors while stopping are swallowed so they cannot replace the test's own result.
      server.stop();
    } catch (Exception ignored) {
    }
  }

  /** Pulls to refresh: calls the layout's refresh listener. */
  public static void pull(SwipeRefreshLayout layout) throws Exception {
    // Reads the support library's private listener field by reflection; a layout with no listener
    // set makes the cast call throw a NullPointerException.
    Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
    field.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
  }

  /** The names the laid-out rows show, top first. */
  public static List<String> names(RecyclerView list) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
    }
    return names;
  }

  /** Runs the main looper until done holds. */
  public static void await(Callable<Boolean> done) throws Exception {
    // Up to 1000 passes with a 10 ms sleep each bounds the wait at roughly ten seconds plus idling
    // time; the condition is checked after each idle so posted work has run.
    for (int i = 0; i < 1000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.call()) {
        return;
      }
      Thread.sleep(10);
    }
    fail("timed out");
  }
}
