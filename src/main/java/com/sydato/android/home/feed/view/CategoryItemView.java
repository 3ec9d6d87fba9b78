package com.sydato.android.home.feed.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.home.list.CategoryDetailActivity;
import com.sydato.android.home.model.Category;

import com.sydato.bindableadapter.BindableAdapter;

/**
 * A category row; a tap opens the category's guides.
 */
public class CategoryItemView extends AppCompatTextView
    implements BindableAdapter.Bindable<Category>, View.OnClickListener {

  private Category category;

  public CategoryItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(this);
  }

  @Override public void bind(Category category) {
    this.category = category;
    setText(category.name);
  }

  @Override public void onClick(View view) {
    CategoryDetailActivity.start(getContext(), category.id, category.name, category.cardType);
  }
}
