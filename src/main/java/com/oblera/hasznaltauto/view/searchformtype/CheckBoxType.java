/*
 * Binds a checkbox row to one stored search parameter and reports each toggle to the listener.
 * Without a brick index the value is an Integer, 1 for checked and 0 for not. With an index it is
 * a Map in which a present key marks that index as checked. Tapping anywhere on the row clicks the
 * checkbox.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;

import java.util.HashMap;
import java.util.Map;

public class CheckBoxType extends SearchFormItemView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private MaterialCheckBox checkBox;
    private Map checkedMap;

    public CheckBoxType(Context context, String category) {
        super(context, category);
    }

    @Override protected void findViews() {
        checkBox = findViewById(R.id.checkbox);
        titleView = findViewById(android.R.id.text1);
    }

    @Override protected void updateView() {
        setTitleText(brick.getLabel());
        refreshChecked();
        setOnClickListener(this);
        // The change listener is attached only after refreshChecked, so restoring the stored state
        // on a checkbox with no listener yet is not reported back as a user change.
        checkBox.setOnCheckedChangeListener(this);
    }

    protected void refreshChecked() {
        Object savedValue = SearchParams.INSTANCE.getParam(category, brick.getName());

        if (brick.getIndex() != null) {
            if (savedValue instanceof Map) {
                checkedMap = (Map) savedValue;
                // The box is checked when this index has any entry; for example, {3=1} checks the
                // box with index 3.
                checkBox.setChecked(checkedMap.get(brick.getIndex()) != null);
            } else {
                checkedMap = null;
                checkBox.setChecked(false);
            }

        } else if (savedValue instanceof Integer) {
            checkBox.setChecked((Integer)savedValue == 1);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (brick.getIndex() != null) {

            // Falls back to the stored map, then to a new empty one, so this index is added to the
            // existing selections rather than to a map holding only itself.
            if (checkedMap == null) {
                Object savedValue = SearchParams.INSTANCE.getParam(category, brick.getName());
                if (savedValue != null) {
                    checkedMap = (Map) savedValue;
                }
            }
            if (checkedMap == null) {
                checkedMap = new HashMap();
            }

            if (checked) {
                checkedMap.put(brick.getIndex(), 1);
            } else {
                if (checkedMap.containsKey(brick.getIndex())) {
                    checkedMap.remove(brick.getIndex());
                }
            }
            // The whole map is sent; for example, checking index 3 with {1=1} stored sends {1=1,
            // 3=1}.
            listener.onParamChanged(brick.getName(), checkedMap);
        } else {
            listener.onParamChanged(brick.getName(), checked ? 1 : 0);
        }
    }

    @Override public void onClick(View view) {
        checkBox.performClick();
    }

    @Override protected int getLayoutId() {
        return R.layout.view_brick_checkbox;
    }
}
