/*
 * Checks ComponentSearchView's minimum length and debounce under Robolectric, with a listener that
 * writes every callback into a list. Text is typed step by step while wait() moves the main
 * looper's clock forward, so the timing is simulated without sleeping. With a minimum of 2
 * characters and 500 ms, a query is reported only after it has stayed unchanged for 500 ms; a
 * submit, clear and back are reported as they happen, and clear empties the text.
 */
package com.sydato.android.admin.notifications.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sydato.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentSearchViewTest {

  /**
   * Moves the main looper's clock on by millis and runs any delayed posts that fall due.
   */
  private static void wait(int millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  @Test public void reportsQueriesAfterTheDebounceFromTheMinimumLength() {
    ComponentSearchView view = new ComponentSearchView(Robolectric.setupActivity(Activity.class), null);
    final List<String> events = new ArrayList<>();
    view.setMinCharacters(2);
    view.setDebounceMillis(500);
    view.addSearchListener(new ComponentSearchView.SearchListener() {
      @Override public void onBack() {
        events.add("back");
      }

      @Override public void onClear() {
        events.add("clear");
      }

      @Override public void onQueryChanged(String query) {
        events.add("changed " + query);
      }

      @Override public void onQuerySubmitted(String query) {
        events.add("submitted " + query);
      }
    });
    EditText text = view.findViewById(R.id.searchText);
    // "a" is shorter than the minimum of 2, so a full second passes without a report.
    text.setText("a");
    wait(1000);
    text.setText("ab");
    wait(400);
    text.setText("abc");
    wait(400);
    // "ab" was replaced after 400 ms, less than 500, and "abc" has waited only 400 ms, so nothing
    // has been reported yet.
    assertEquals(0, events.size());
    wait(100);
    // By now "abc" has waited 500 ms and was reported. "abcd" is submitted at once, and the
    // expected list has no "changed abcd", so the submit must stop the pending change report.
    text.setText("abcd");
    text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    wait(1000);
    view.findViewById(R.id.searchClear).performClick();
    view.findViewById(R.id.searchBack).performClick();
    wait(1000);
    // Clearing is reported and empties the text, and the empty text is below the minimum, so no
    // change follows.
    assertEquals(asList("changed abc", "submitted abcd", "clear", "back"), events);
    assertEquals("", text.getText().toString());
  }
}
