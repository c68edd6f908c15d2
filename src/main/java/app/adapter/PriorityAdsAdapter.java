/*
 * A RecyclerView adapter that binds each priority ad to a data-bound card. onCreateViewHolder
 * inflates the card layout. onBindViewHolder sets the title and image and attaches a click that
 * opens the ad view with the ad's code. The list is held by reference, so the caller must notify
 * the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity;

import java.util.List;

import imageloading.ImageBindingAdapters;

/**
 * Cards of the priority ads strip: image and title; a tap opens the ad.
 */
public class PriorityAdsAdapter extends RecyclerView.Adapter<PriorityAdsAdapter.PhotoViewHolder> {

    private final Context context;
    /**
     * A raw list: every element must be an AdListItem, or binding throws a ClassCastException.
     */
    private final List items;

    public PriorityAdsAdapter(Context context, List priorityItemList) {
        this.context = context;
        this.items = priorityItemList;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PhotoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.priority_ads_item, parent, false);
        return new PhotoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // The listener captures this position's item, and each bind replaces the listener of a
        // recycled holder.
        final AdListItem item = (AdListItem) items.get(position);
        holder.binding.title.setText(item.getSeoH1());
        ImageBindingAdapters.loadImage(holder.binding.image, item.getImageUrl());
        holder.itemView.setOnClickListener(v ->
                context.startActivity(AdViewActivity.Companion.newIntent(context, item.getAdCode())));
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final PhotoItemBinding binding;

        PhotoViewHolder(PhotoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
