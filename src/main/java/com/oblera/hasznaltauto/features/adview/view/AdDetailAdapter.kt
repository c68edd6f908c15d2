/*
 * Shows a list of AdDetailItem values in a RecyclerView, using one of three row kinds per item.
 * getItemViewType maps each item's subtype to a view type constant. onCreateViewHolder inflates
 * the matching layout and holder for that constant. onBindViewHolder then hands the item to the
 * holder, which casts it back to the subtype it expects. ListAdapter diffs each submitted list
 * against the previous one with AdDetailDiffCallback.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdInfoBinding
import app.binding.AdLabelBinding
import com.oblera.hasznaltauto.R

internal class AdDetailAdapter: ListAdapter<AdDetailItem, AdDetailAdapter.AdDetailViewHolder>(AdDetailDiffCallback()) {

  /**
   * Both checks come down to equals on AdDetailItem. An item that is not equal to its old version
   * is treated as removed and reinserted, not updated in place.
   */
  class AdDetailDiffCallback: DiffUtil.ItemCallback<AdDetailItem>() {
    override fun areContentsTheSame(o: AdDetailItem, o1: AdDetailItem): Boolean = itemsMatch(o, o1)
    override fun areItemsTheSame(o: AdDetailItem, o1: AdDetailItem): Boolean = contentsMatch(o, o1)

    fun itemsMatch(cmp0: AdDetailItem, cmp1: AdDetailItem): Boolean = cmp0 == cmp1
    fun contentsMatch(cmp0: AdDetailItem, cmp1: AdDetailItem): Boolean = cmp0 == cmp1
  }

  sealed class AdDetailViewHolder(
    private val rootView: View,
  ): RecyclerView.ViewHolder(
    rootView
  ) {
    /**
     * Each holder casts the item to the one subtype its view type stands for, so binding any other
     * subtype throws ClassCastException.
     */
    abstract fun bind(item: AdDetailItem)

    class SlideItemViewHolder(private val binding: AdLabelBinding): AdDetailViewHolder(binding.root) {
      override fun bind(item: AdDetailItem) {
        this.binding.label = item as AdLabelState
      }
    }

    class DividerViewHolder(dividerView: View): AdDetailViewHolder(dividerView) {
      override fun bind(item: AdDetailItem) { }
    }

    class AdItemViewHolder(private val binding: AdInfoBinding): AdDetailViewHolder(binding.root) {
      override fun bind(item: AdDetailItem) {
        binding.adInfo = item as AdInfoState
      }
    }
  }

  companion object {
    private const val VIEW_TYPE_ITEM = 0
    private const val VIEW_TYPE_SLIDE = 1
    private const val VIEW_TYPE_DIVIDER = 2
  }

  /**
   * There is no else branch, so the compiler requires these cases to cover every AdDetailItem
   * subtype. Adding a subtype fails to compile until it gets a view type here and a branch in
   * onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int = when(val item = getItem(position)) {
    is AdInfoState -> VIEW_TYPE_ITEM
    is AdLabelState -> VIEW_TYPE_SLIDE
    is AdViewEmptyState -> VIEW_TYPE_DIVIDER
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdDetailViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_ITEM -> {
        val itemBinding = DataBindingUtil.inflate<AdInfoBinding>(
          layoutInflater,
          R.layout.row_accessory_group_header,
          parent,
          false
        )
        AdDetailViewHolder.AdItemViewHolder(itemBinding)
      }
      VIEW_TYPE_SLIDE -> {
        val slideBinding = DataBindingUtil.inflate<AdLabelBinding>(
          layoutInflater,
          R.layout.row_accessory_group_value,
          parent,
          false
        )
        AdDetailViewHolder.SlideItemViewHolder(slideBinding)
      }
      VIEW_TYPE_DIVIDER -> {
        val area = layoutInflater.inflate(R.layout.ad_empty, parent, false)
        AdDetailViewHolder.DividerViewHolder(area)
      }
      else -> throw IllegalArgumentException("$viewType is not a valid viewType")
    }
  }

  override fun onBindViewHolder(holder: AdDetailViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

}
