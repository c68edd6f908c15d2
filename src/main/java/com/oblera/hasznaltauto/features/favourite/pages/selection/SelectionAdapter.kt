/*
 * Shows favourite ads as checkable list rows and reports each row tap upward as the ad's id. The
 * diff callback matches rows by ad id and redraws a row when its ad is not equal to the previous
 * one. Binding fills the row's data-binding model, click handler and price views, and
 * bindSelection also sets the checkbox, either from a payload or from the ad's own selected flag.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oblera.hasznaltauto.BR
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd
import app.binding.FavouriteAdBinding
import app.ui.PriceViews

internal class SelectionAdapter(
    private val onItemClicked: (Long) -> Unit
) : ListAdapter<FavouriteAd, SelectionAdapter.ItemViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = DataBindingUtil.inflate<FavouriteAdBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_ad_selection,
            parent,
            false
        )
        return ItemViewHolder(binding, onItemClicked)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val listItem = getItem(position)
        holder.bindItem(listItem)
    }

    /**
     * RecyclerView routes every bind through this payload overload, including full binds where the
     * list is empty, so the checkbox is set each time a row is bound.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        val listItem = getItem(position)
        holder.bindSelection(listItem, payloads)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<FavouriteAd>() {
        override fun areItemsTheSame(oldItem: FavouriteAd, newItem: FavouriteAd): Boolean {
            // Rows match by ad id, so when another field of the same ad changes, the row is
            // updated in place rather than removed and inserted again.
            return oldItem.ad.id == newItem.ad.id
        }

        override fun areContentsTheSame(oldItem: FavouriteAd, newItem: FavouriteAd): Boolean {
            // Relies on FavouriteAd's equals, so whichever fields it compares decide whether a
            // matched row is rebound.
            return oldItem == newItem
        }
    }

    internal inner class ItemViewHolder(
        private val binding: FavouriteAdBinding,
        private val onItemClicked: (Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(view: View, item: FavouriteAd) {
            onItemClicked(item.ad.id)
        }

        fun bindItem(item: FavouriteAd) {
            binding.setVariable(BR.model, item)
            binding.root.setOnClickListener(
                View.OnClickListener { onItemClick(it, item)}
            )
            // Applies the new model now rather than on the next frame, so the row shows the right
            // ad before it is measured.
            binding.executePendingBindings()

            // Recycled holders keep the price views from their previous bind, so clearing first
            // stops prices from piling up.
            binding.details.removeAllViews()
            (PriceViews.createDefaultPrices(binding.root.context, item.ad.priceList) as List<TextView>?)?.forEach {
                binding.details.addView(it)
            }
        }

        fun bindSelection(item: FavouriteAd, payloads: MutableList<Any>) {
            // A payload, when present, carries the new checked state
            val isSelected: Boolean = if (payloads.isEmpty()) {
                item.selected
            } else {
                // Only the first payload is read, and it must be a Boolean or this cast throws.
                payloads.first() as Boolean
            }

            binding.checkBox.isChecked = isSelected

            bindItem((item))
        }
    }
}
