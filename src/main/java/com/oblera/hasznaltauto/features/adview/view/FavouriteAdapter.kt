/*
 * Shows a list of HighlightedParameter values, each bound into a FieldItemBinding row. ListAdapter
 * diffs submitted lists with FavouriteDiffCallback. Items whose parameter labels match count as
 * the same row, and that row is rebound only when the whole item is no longer equal.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.FieldItemBinding
import advertisement.ui.HighlightedParameter

internal class FavouriteAdapter: ListAdapter<HighlightedParameter, FavouriteAdapter.FavouriteViewHolder>(FavouriteDiffCallback()) {

  /**
   * For example, if an item keeps its label but is not equal to its old version, the row stays in
   * place and is rebound instead of being removed and reinserted.
   */
  class FavouriteDiffCallback: DiffUtil.ItemCallback<HighlightedParameter>() {
    override fun areContentsTheSame(p0: HighlightedParameter, p1: HighlightedParameter): Boolean =
      itemsMatch(p0, p1)
    override fun areItemsTheSame(p0: HighlightedParameter, p1: HighlightedParameter): Boolean =
      contentsMatch(p0, p1)
    fun itemsMatch(param0: HighlightedParameter, param1: HighlightedParameter): Boolean =
      param0 == param1
    fun contentsMatch(param0: HighlightedParameter, param1: HighlightedParameter): Boolean =
      param0.parameter.label == param1.parameter.label
  }

  inner class FavouriteViewHolder(
    private val binding: FieldItemBinding
  ): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: HighlightedParameter) {
      binding.item = item
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteViewHolder {
    val itemBinding = FieldItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FavouriteViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
    holder.bind(item = getItem(position))
  }

}
