/*
 * Converts the app's stored Guides into HomeGuides for the home lists, one for each guide, in the
 * GuideSet's iteration order.
 */
package com.sydato.android.home.feed.view;

import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.model.GuideSummary;
import com.sydato.android.util.Guide;
import com.sydato.android.util.GuideSet;

import java.util.ArrayList;
import java.util.List;

public final class HomeGuideFactory {

  private HomeGuideFactory() {
  }

  /**
   * Returns a new list on each call; an empty set gives an empty list.
   */
  public static List<HomeGuide> utilGuidesToHomeGuides(GuideSet guideSet) {
    List<HomeGuide> homeGuides = new ArrayList<>();
    for (Guide guide : guideSet) {
      homeGuides.add(utilGuideToHomeGuide(guide));
    }
    return homeGuides;
  }

  public static HomeGuide utilGuideToHomeGuide(Guide guide) {
    GuideSummary summary = guide.getSummary();
    // The summary id is parsed as an int, so a non-numeric id throws NumberFormatException. The
    // description becomes descriptionHtml.
    return new HomeGuide(Integer.parseInt(summary.id), summary.name, summary.productIdentifier, summary.description);
  }
}
