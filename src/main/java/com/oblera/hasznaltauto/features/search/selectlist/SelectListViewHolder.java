/*
 * Row holder for the select list, keeping the label text view and the checkbox found through the
 * platform's text1 and checkbox ids.
 */
package com.oblera.hasznaltauto.features.search.selectlist;

import app.ui.adapter.BaseRecyclerAdapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

class SelectListViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public MaterialCheckBox checkBox;
    public TextView label;


    SelectListViewHolder(View view) {
        super(view);
        label = view.findViewById(android.R.id.text1);
        checkBox = view.findViewById(android.R.id.checkbox);
    }
}
