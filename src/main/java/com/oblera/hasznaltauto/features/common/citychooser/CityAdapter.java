/*
 * RecyclerView adapter for settlements that shows each one as "name (zip)" in a single-line row.
 * For the base class's search it supplies the name normalised by TextHelper as the primary key and
 * the zip code as text for the secondary key.
 */
package com.oblera.hasznaltauto.features.common.citychooser;

import app.ui.adapter.ItemEventListener;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.TextViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.textutil.TextHelper;

import com.oblera.hasznaltauto.data.Settlement;

public class CityAdapter extends BaseRecyclerAdapter {

    public CityAdapter(ItemEventListener adapterListener) {
        super(adapterListener);
    }

    @Override
    protected String getSearchKey(Object o) {
        // The primary key uses the normalised name, so search matches on a normalised form rather
        // than the raw spelling.
        return getCitySearchField((Settlement) o);
    }

    @Override
    protected String getSecondarySearchKey(Object o) {
        // The secondary key lets a typed zip code such as "6720" find the settlement by its
        // number.
        return getCityZipText((Settlement) o);
    }

    protected String getCitySearchField(Settlement city) {
        return TextHelper.normalizeForSearch(city.getName(), false);
    }

    protected String getCityZipText(Settlement city) {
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
        super.bindItem(holder, i);
        Settlement city = (Settlement) getItem(i);
        if (city != null) {
            // For Szeged with zip 6720 the row reads "Szeged (6720)"; a null item leaves whatever
            // text the base bind set.
            holder.titleView.setText(String.format("%s (%s)", city.getName(), city.getZipCode()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, so the cast to TextViewHolder holds.
        bindCityHolder((TextViewHolder) holder, position);
    }
}
