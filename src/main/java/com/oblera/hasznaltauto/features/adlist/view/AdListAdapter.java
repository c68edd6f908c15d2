/*
 * Maps each list item to one of three row kinds by its class and inflates a binding layout for
 * each. Ad rows are filled with price and tag views built on every bind. addPage keeps at most one
 * loading row, always last: it removes that row before a page is appended and adds it back while
 * more pages remain.
 */
package com.oblera.hasznaltauto.features.adlist.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdListItemBinding6;
import app.binding.ProgressBinding;
import app.binding.VeldanorBinding;
import app.ui.PriceViews;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ItemEventListener;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.data.adlist.ProgressBarItem;
import com.oblera.hasznaltauto.data.adlist.VeldanorListItem;

import java.util.List;

/**
 * Rows of the result list (row_ad), its ad slots (row_veldanor), and a loading row at the end while
 * the next page is loading.
 */
public class AdListAdapter extends BaseRecyclerAdapter {

    /**
     * These view-type codes are picked by item class in getItemViewType and matched by code in
     * onCreateViewHolder, so both must agree.
     */
    static final int TYPE_AD = 0;
    static final int TYPE_PROGRESS = 1;
    static final int TYPE_VELDANOR = 2;

    public AdListAdapter(ItemEventListener listener) {
        super(listener);
    }

    /** Adds a page of ads, dropping the loading row; a further page to come gets a new one. */
    public void addPage(List<AdListItem> ads, boolean morePages) {
        // On an empty adapter last is -1, and nothing is removed.
        int last = getItemCount() - 1;
        if (last >= 0 && getItem(last) instanceof ProgressBarItem) {
            removeItem(last);
        }
        setItems(ads, false);
        // The flag comes from showAds as next != null: a page with a next link ends with a loading
        // row, and the last page ends without one.
        if (morePages) {
            addItem(new ProgressBarItem());
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Anything that is neither a loading row nor a slot is treated as an ad, so
        // onBindViewHolder casts it to AdListItem.
        return item instanceof ProgressBarItem ? TYPE_PROGRESS : item instanceof VeldanorListItem ? TYPE_VELDANOR : TYPE_AD;
    }

    @Override
    public boolean isSelectable(int position) {
        // Loading rows and slot rows don't react to selection.
        return getItemViewType(position) == TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            ProgressBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_progressbar, parent, false);
            return new ProgressViewHolder(binding);
        }
        if (viewType == TYPE_VELDANOR) {
            VeldanorBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_veldanor, parent, false);
            return new VeldanorViewHolder(binding);
        }
        AdListItemBinding6 binding = DataBindingUtil.inflate(inflater, R.layout.row_ad, parent, false);
        return new AdViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            AdListItem item = (AdListItem) getItem(position);
            AdListItemBinding6 binding = ((AdViewHolder) holder).binding;
            // The base binding runs first, then the item is bound. executePendingBindings applies
            // the layout's expressions now rather than on the next frame, so a recycled row never
            // shows the previous ad.
            bindItem((AdViewHolder) holder, position);
            binding.bindItem(item);
            binding.executePendingBindings();
            // The prices and tags are views made for the item; a recycled row drops the old ones.
            binding.adDetailsBinding.detailsLayout.removeAllViews();
            List<TextView> prices = PriceViews.createDefaultPrices(holder.itemView.getContext(), item.getPriceList());
            // A null price list leaves the details area empty.
            if (prices != null) {
                for (TextView price : prices) {
                    binding.adDetailsBinding.detailsLayout.addView(price);
                }
            }
            item.inflateTags(binding.tagLayout, null);
        } else if (holder instanceof VeldanorViewHolder) {
            VeldanorListItem slot = (VeldanorListItem) getItem(position);
            ((VeldanorViewHolder) holder).binding.adView.showResponse(slot.getVeldanorResponse().getVeldanorResponse());
        }
    }

    /**
     * Only ad rows use the base holder, so bindItem is only ever called for them.
     */
    static class AdViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final AdListItemBinding6 binding;

        AdViewHolder(AdListItemBinding6 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VeldanorViewHolder extends RecyclerView.ViewHolder {
        final VeldanorBinding binding;

        VeldanorViewHolder(VeldanorBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * The loading row keeps no binding because there is nothing to bind.
         */
        ProgressViewHolder(ProgressBinding binding) {
            super(binding.getRoot());
        }
    }
}
