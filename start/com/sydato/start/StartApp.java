/*
 * The app's start on this machine, where Robolectric is its host: starts the stand-in builder API
 * server, points RetrofitProvider.BASE_URL_DEFAULT at it, starts the real Application and a screen
 * as the app's own start() methods do, lets it load, and prints what it shows. An example, not a
 * test: it asserts nothing, and its name keeps it out of the test run. The README gives the command;
 * -Dscreen picks the screen:
 *   (none)                           the launcher, CategoryDetailActivity with no extras (my guides)
 *   about                            AboutActivity
 *   categories[:path]                CategoryListActivity for the server's url of path (the app's
 *                                    categories by default)
 *   category:id[:title[:cardType]]   CategoryDetailActivity for a category id
 */
package com.sydato.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.AboutActivity;
import com.sydato.android.home.list.CategoryDetailActivity;
import com.sydato.android.home.list.CategoryListActivity;
import com.sydato.android.rest.RetrofitProvider;
import com.sydato.stubs.BuilderApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BuilderApiServer server = new BuilderApiServer();
        RetrofitProvider.BASE_URL_DEFAULT = server.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] screen = System.getProperty("screen", "").split(":");
        switch (screen[0]) {
            case "about":
                AboutActivity.start(host);
                break;
            case "categories":
                CategoryListActivity.start(host, RetrofitProvider.BASE_URL_DEFAULT + arg(screen, 1, "api/feed/" + app.getString(R.string.app_uid) + "/categories/"));
                break;
            case "category":
                CategoryDetailActivity.start(host, Integer.parseInt(screen[1]), arg(screen, 2, null), arg(screen, 3, "card"));
                break;
            default:
                host.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
            Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static String arg(String[] args, int index, String fallback) {
        return args.length > index ? args[index] : fallback;
    }

    /**
     * Prints the visible texts under view; each row of a list on a line of its own.
     */
    private static void print(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() == 0) {
            System.out.println(prefix + "(empty list)");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), view instanceof RecyclerView ? "- " : prefix);
            }
        }
    }

}
