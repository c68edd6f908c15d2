/*
 * Shows a fixed layout without reading the brick. It finds no views, its update does nothing, and
 * initView only delegates to the base class, so only the layout's own content appears.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.util.AttributeSet;

import com.oblera.hasznaltauto.R;

public class PlaceholderType extends SearchFormItemView {

    public PlaceholderType(Context context, String category) {
        super(context, category);
    }

    @Override protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);
    }

    @Override protected void findViews() {}

    @Override protected void updateView() {}

    @Override protected int getLayoutId() {
        return R.layout.view_brick_priority_ads;
    }
}
