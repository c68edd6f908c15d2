/*
 * Opens a selection list for the brick's first field and shows the stored label as the subtitle.
 * The row is dimmed and unclickable while the field depends on another parameter that has no
 * value. Dependency changes re-check this; field changes only refresh the subtitle.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.features.search.selectlist.SelectListFragment;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;

import app.event.FilterTracker;

import app.textutil.NetworkMonitor;

public class SelectListType extends SearchFormItemView {

    private Field searchField;

    public SelectListType(Context context, String category) {
        super(context, category);
    }

    @Override protected void onDependencyChanged(FilterTracker filterTracker) {
        updateSubTitle();
        updateClickable();
    }

    @Override protected void updateView() {
        searchField = brick.getFields().get(0);
        setTitleText(brick.getLabel());
        updateSubTitle();
        updateClickable();
    }

    @Override protected void onFieldChanged(FilterTracker filterTracker) {
        updateSubTitle();
    }

    View.OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(View view) {
            // Clicks do nothing when the device is offline or the view has no context.
            if (view == null ||
                    view.getContext() == null ||
                    !NetworkMonitor.isConnected()) {
                return;
            }

            // The fragment gets the listener as its search-params callback. It is shown through
            // the hosting context, which must be a SearchActivity for the cast below.
            SelectListFragment fragment = new SelectListFragment.Builder()
                    .field(searchField)
                    .category(category)
                    .title(brick.getLabel())
                    .searchParams(listener)
                    .build();

            ((SearchActivity)context).showFragment(fragment, "SelectListFragment", true);
        }
    };

    public void updateClickable() {
        float alphaDisabled = ResourcesCompat.getFloat(context.getResources(), R.dimen.alpha_disabled);
        float alphaEnabled = ResourcesCompat.getFloat(context.getResources(), R.dimen.alpha_enabled);

        // An empty or null depends name means there is no dependency, so the row is enabled;
        // TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(searchField.getDepends()) &&
                SearchParams.INSTANCE.getParam(category, searchField.getDepends()) == null) {
            setOnClickListener(null);
            titleView.setAlpha(alphaDisabled);
        } else {
            setOnClickListener(clickListener);
            titleView.setAlpha(alphaEnabled);
        }
    }

    protected void updateSubTitle() {
        // The label is shown only while the parameter itself is set, so a leftover label stays
        // hidden.
        if (SearchParams.INSTANCE.getParam(category, searchField.getName()) != null) {
            setSubTitleText(SearchParams.INSTANCE.getLabel(category, searchField.getName()));
        } else {
            setSubTitleText(null);
        }
    }


}
