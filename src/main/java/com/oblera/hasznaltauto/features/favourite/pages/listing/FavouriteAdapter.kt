/*
 * Shows the favourites in a RecyclerView. Each row's layout is picked by the ad's deleted flag,
 * inflated through data binding and bound with its FavouriteAd as the model. Taps on the row, the
 * primary button and the secondary button call onClick, onComment and onRemove with that row's
 * item. The owner only submits new lists, which ListAdapter diffs with DiffCallback.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractAdListItemBinding
import com.oblera.hasznaltauto.BR
import com.oblera.hasznaltauto.R

/**
 * The favourites rows. A live ad opens on a tap and has a note and a remove button; an ad the
 * server marked deleted shows as a plain "no longer available" card.
 */
class FavouriteAdapter(
    private val onClick: (FavouriteAd) -> Unit,
    private val onRemove: (FavouriteAd) -> Unit,
    private val onComment: (FavouriteAd) -> Unit
) : ListAdapter<FavouriteAd, FavouriteAdapter.ViewHolder>(DiffCallback) {

    /**
     * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly. A
     * null isDeleted counts as live.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).ad.isDeleted == true) R.layout.row_ad_favourite_deleted else R.layout.row_ad_favourite

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // A row whose binding is not an AbstractAdListItemBinding is left unbound and gets no
        // listeners.
        val binding = holder.binding as? AbstractAdListItemBinding ?: return
        binding.setVariable(BR.model, item)
        binding.root.setOnClickListener { onClick(item) }
        binding.primaryButton.setOnClickListener { onComment(item) }
        binding.secondaryButton.setOnClickListener { onRemove(item) }
        binding.executePendingBindings()
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Rows are the same ad when their ids match; any changed field rebinds the row. */
    private object DiffCallback : DiffUtil.ItemCallback<FavouriteAd>() {
        /**
         * An ad whose note or selection changes keeps its id, so its row is updated in place
         * rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: FavouriteAd, newItem: FavouriteAd) = oldItem.ad.id == newItem.ad.id

        override fun areContentsTheSame(oldItem: FavouriteAd, newItem: FavouriteAd) = oldItem == newItem
    }
}
