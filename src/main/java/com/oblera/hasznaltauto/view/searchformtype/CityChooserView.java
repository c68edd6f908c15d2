/*
 * Search form row that opens the city chooser fragment for its brick and shows the chosen cities'
 * label as its subtitle. updateView sets the brick label as title, installs the click handler and
 * refreshes the subtitle from labels stored in SearchParams.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.view.View;

import com.oblera.hasznaltauto.features.common.citychooser.CitiesFragment;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;

public class CityChooserView extends SearchFormItemView {

    private View.OnClickListener clickListener = this::openCitiesFragment;

    public CityChooserView(Context context, String searchKey) {
        super(context, searchKey);
    }

    private void openCitiesFragment(View view) {

        // The cast below requires this view to be created with a SearchActivity context; any other
        // context throws ClassCastException on click.
        final CitiesFragment fragment = new CitiesFragment.CitiesFragmentBuilder()
                .setBrick(brick)
                .setSearchParams(listener)
                .setFilterKey(category)
                .build();

        ((SearchActivity) context).showFragment(fragment, "CitiesFragment", true);
    }

    @Override
    protected void updateView() {

        setTitleText(brick.getLabel());
        setOnClickListener(clickListener);

        updateSubTitle();
    }

    protected void updateSubTitle() {
        String paramText = SearchParams.INSTANCE.getLabel(category, brick.getName());

        // A null label hides the subtitle, since setSubTitleText turns empty text into GONE.
        if (paramText != null) {
            setSubTitleText(paramText);
        } else {
            setSubTitleText(null);
        }
    }
}
