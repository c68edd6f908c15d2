/*
 * Shows only the brick's label in a title layout; it binds no parameter and sets no click
 * listener.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.widget.TextView;

import com.oblera.hasznaltauto.R;

/**
 * Simplest type - View with only Title
 */
public class TitleOnlyType extends SearchFormItemView {

    public TitleOnlyType(Context context, String category) {
        super(context, category);
    }

    @Override protected void findViews() {
        titleView = findViewById(R.id.title);
    }

    @Override protected void updateView() {
        // Rebinding only resets the title from the brick label.
        setTitleText(brick.getLabel());
    }

    @Override protected int getLayoutId() {
        return R.layout.view_brick_title;
    }
}
