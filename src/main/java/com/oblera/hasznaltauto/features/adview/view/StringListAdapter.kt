/*
 * Shows a list of strings, one SingleTextBinding row each, diffed by ListAdapter through
 * StringDiffCallback. Each row's text is set by assigning the string to the binding.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SingleTextBinding

class StringListAdapter: ListAdapter<String, StringListAdapter.StringViewHolder>(StringDiffCallback()) {

  /**
   * areItemsTheSame compares references with ===, while areContentsTheSame compares text with ==.
   * For example, two equal strings held as separate objects count as different items.
   */
  class StringDiffCallback: DiffUtil.ItemCallback<String>() {
    override fun areContentsTheSame(p0: String, p1: String): Boolean = itemsMatch(p0, p1)
    override fun areItemsTheSame(p0: String, p1: String): Boolean = contentsMatch(p0, p1)
    fun itemsMatch(param0: String, param1: String): Boolean = param0 == param1
    fun contentsMatch(param0: String, param1: String): Boolean = param0 === param1
  }

  inner class StringViewHolder(
    private val binding: SingleTextBinding
  ): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: String) {
      binding.text = item
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
    val itemBinding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return StringViewHolder(itemBinding)
  }

  override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
    holder.bind(item = getItem(position))
  }

}
