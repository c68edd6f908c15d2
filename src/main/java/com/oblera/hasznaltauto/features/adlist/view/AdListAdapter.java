package com.oblera.hasznaltauto.features.adlist.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdListItemBinding6;
import app.binding.ProgressBinding;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ItemEventListener;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.data.adlist.ProgressBarItem;

import java.util.List;

/**
 * Rows of the result list (row_ad), and a loading row at the end while the next page is loading.
 */
public class AdListAdapter extends BaseRecyclerAdapter {

    static final int TYPE_AD = 0;
    static final int TYPE_PROGRESS = 1;

    public AdListAdapter(ItemEventListener listener) {
        super(listener);
    }

    /** Adds a page of ads, dropping the loading row; a further page to come gets a new one. */
    public void addPage(List<AdListItem> ads, boolean morePages) {
        int last = getItemCount() - 1;
        if (last >= 0 && getItem(last) instanceof ProgressBarItem) {
            removeItem(last);
        }
        setItems(ads, false);
        if (morePages) {
            addItem(new ProgressBarItem());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof ProgressBarItem ? TYPE_PROGRESS : TYPE_AD;
    }

    @Override
    public boolean isSelectable(int position) {
        return getItemViewType(position) == TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROGRESS) {
            ProgressBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_progressbar, parent, false);
            return new ProgressViewHolder(binding);
        }
        AdListItemBinding6 binding = DataBindingUtil.inflate(inflater, R.layout.row_ad, parent, false);
        return new AdViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            bindItem((AdViewHolder) holder, position);
            ((AdViewHolder) holder).binding.bindItem((AdListItem) getItem(position));
            ((AdViewHolder) holder).binding.executePendingBindings();
        }
    }

    static class AdViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final AdListItemBinding6 binding;

        AdViewHolder(AdListItemBinding6 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressViewHolder(ProgressBinding binding) {
            super(binding.getRoot());
        }
    }
}
