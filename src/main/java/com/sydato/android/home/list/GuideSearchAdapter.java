/*
 * Keeps search results in two lists and shows local results before remote ones. Replacing either
 * side rebuilds the shown list. Appending more remote results adds them at the end. Back or clear
 * empties both lists.
 */
package com.sydato.android.home.list;

import android.content.Context;

import com.sydato.android.admin.notifications.ui.ComponentSearchView;
import com.sydato.android.home.model.HomeGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: the matches from the list on screen (local) above the server's (remote).
 * Clearing or leaving the search empties it.
 */
public class GuideSearchAdapter extends CategoryGuideAdapter
    implements ComponentSearchView.SearchListener {

  private final List<HomeGuide> localResults = new ArrayList<>();
  private final List<HomeGuide> remoteResults = new ArrayList<>();

  public GuideSearchAdapter(Context context, String title, String cardType) {
    super(title, cardType);
  }

  /**
   * Replaces only the named side. For example, with local [A,B] and remote [C],
   * setSearchResults([D], false) shows [A,B,D].
   */
  public void setSearchResults(List<HomeGuide> results, boolean isLocal) {
    List<HomeGuide> target = isLocal ? localResults : remoteResults;
    target.clear();
    target.addAll(results);
    List<HomeGuide> items = new ArrayList<>(localResults);
    items.addAll(remoteResults);
    setItems(items);
  }

  /**
   * Appends to both the remote list and the shown list, so the local-first order holds without a
   * rebuild.
   */
  public void addSearchResults(List<HomeGuide> results) {
    remoteResults.addAll(results);
    addItems(results);
  }

  @Override public void onBack() {
    clear();
  }

  @Override public void onClear() {
    clear();
  }

  /**
   * Query changes and submits do nothing here; results arrive only through the two setters.
   */
  @Override public void onQueryChanged(String query) {
  }

  @Override public void onQuerySubmitted(String query) {
  }

  private void clear() {
    localResults.clear();
    remoteResults.clear();
    setItems(localResults);
  }
}
