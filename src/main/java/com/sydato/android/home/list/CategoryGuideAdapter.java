package com.sydato.android.home.list;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideView;
import com.sydato.android.home.model.HomeGuide;

import com.sydato.bindableadapter.BindableAdapter;

/**
 * Guides in the view their list's cardType names: "row", "featured", or else a card. The title
 * names the list; the rows don't show it.
 */
public class CategoryGuideAdapter extends BindableAdapter<HomeGuide, GuideView> {

  public CategoryGuideAdapter(String title, String cardType) {
    super(layoutFor(cardType));
  }

  private static int layoutFor(String cardType) {
    if ("row".equals(cardType)) {
      return R.layout.home_guide_row;
    } else if ("featured".equals(cardType)) {
      return R.layout.home_guide_featured;
    }
    return R.layout.home_guide_card;
  }
}
