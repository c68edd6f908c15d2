package com.oblera.hasznaltauto.features.common.citychooser;

import app.ui.adapter.ItemEventListener;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.TextViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblera.hasznaltauto.data.City;

/**
 * Adapter that shows cities as single text rows and exposes search and zip text for filtering.
 */
public class CityAdapter extends BaseRecyclerAdapter {

    public CityAdapter(ItemEventListener adapterListener) {
        super(adapterListener);
    }

    @Override
    protected String searchFieldOf(Object o) {
        return getCitySearchField((City) o);
    }

    @Override
    protected String zipTextOf(Object o) {
        return getCityZipText((City) o);
    }

    protected String getCitySearchField(City city) {
        return city.getSearchField();
    }

    protected String getCityZipText(City city) {
        // The zip code is turned into text so that filters can match on it as a string.
        return String.valueOf(city.getZipCode());
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Uses the platform's single-line layout, which TextViewHolder's textView is expected to
        // bind.
        View itemView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        return new TextViewHolder(itemView);
    }

    public void bindCityHolder(TextViewHolder holder, int i) {
        // Base binding runs first so the city text set below is the final value.
        super.bindItem(holder, i);
        City city = (City) getItem(i);
        if (city != null) {
            // Row text looks like "Szeged (6720)"; a null item keeps whatever text the base bind
            // left.
            holder.titleView.setText(String.format("%s (%s)", city.getName(), city.getZipCode()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityHolder((TextViewHolder) holder, position);
    }
}
