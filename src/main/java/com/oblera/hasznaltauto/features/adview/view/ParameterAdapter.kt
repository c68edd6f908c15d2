/*
 * Shows a mixed list of ParameterItem rows: group headers, label and value pairs, dividers and
 * group identifier text. getItemViewType turns each item's subtype into one of four view type
 * constants. onCreateViewHolder inflates the layout for that constant, and onBindViewHolder passes
 * the item to the holder, which casts it to the subtype it expects. ListAdapter diffs each new
 * list against the old one through ParameterDiffCallback, so both its checks rest on each item's
 * equals.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdViewModelBinding
import app.binding.TextOnlyBinding
import app.binding.TwoTextsBinding
import com.oblera.hasznaltauto.R

internal class ParameterAdapter: ListAdapter<ParameterItem, ParameterAdapter.ParameterViewHolder>(ParameterDiffCallback()) {

  /**
   * With equals as the only test, an AdDetailLabels whose label or value changed counts as a
   * different item. It is handled as a removal plus an insertion.
   */
  class ParameterDiffCallback: DiffUtil.ItemCallback<ParameterItem>() {
    override fun areContentsTheSame(p0: ParameterItem, p1: ParameterItem): Boolean = itemsMatch(p0, p1)
    override fun areItemsTheSame(p0: ParameterItem, p1: ParameterItem): Boolean = contentsMatch(p0, p1)

    fun itemsMatch(cmp0: ParameterItem, cmp1: ParameterItem): Boolean = cmp0 == cmp1
    fun contentsMatch(cmp0: ParameterItem, cmp1: ParameterItem): Boolean = cmp0 == cmp1
  }

  sealed class ParameterViewHolder(
    private val rootView: View,
  ): RecyclerView.ViewHolder(
    rootView
  ) {
    /**
     * The item must be the subtype matching the holder's view type, otherwise the cast inside bind
     * throws ClassCastException.
     */
    abstract fun bind(item: ParameterItem)

    class ParameterLabelViewHolder(private val binding: AdViewModelBinding): ParameterViewHolder(binding.root) {
      override fun bind(item: ParameterItem) {
        this.binding.viewModel = item as AdTitleViewModel
      }
    }

    class ParameterValueViewHolder(private val binding: TwoTextsBinding): ParameterViewHolder(binding.root) {
      override fun bind(item: ParameterItem) {
        this.binding.viewModel = item as AdDetailLabels
      }
    }

    class ParameterTextViewHolder(private val binding: TextOnlyBinding): ParameterViewHolder(binding.root) {
      override fun bind(item: ParameterItem) {
        // The shown text is the api_error string resource, formatted with the group id converted
        // to a string as its argument.
        val proxy = item as ParameterGroupIdentifier
        val parameterGroupValue = binding.root.context.getString(R.string.api_error, proxy.parameterGroupId.toString())
        binding.textView.text = parameterGroupValue
      }
    }

    /**
     * Divider rows bind nothing; the inflated ad_empty layout is shown as is.
     */
    class ParameterDividerViewHolder(private val dividerView: View): ParameterViewHolder(dividerView) {
      override fun bind(item: ParameterItem) { }
    }

  }

  companion object {
    private const val VIEW_TYPE_LABEL = 0
    private const val VIEW_TYPE_VALUE = 1
    private const val VIEW_TYPE_DIVIDER = 2
    private const val VIEW_TYPE_CONTAINER = 3
  }

  /**
   * This when has no else branch, so adding a ParameterItem subtype fails to compile until it gets
   * a view type here and a branch in onCreateViewHolder.
   */
  override fun getItemViewType(position: Int): Int = when(val item = getItem(position)) {
    is AdTitleViewModel -> VIEW_TYPE_LABEL
    is AdDetailLabels -> VIEW_TYPE_VALUE
    is NoParameterGroup -> VIEW_TYPE_DIVIDER
    is ParameterGroupIdentifier -> VIEW_TYPE_CONTAINER
  }

  /**
   * Only the four constants from getItemViewType reach here; any other viewType throws
   * IllegalArgumentException. The divider is inflated without data binding because its holder
   * binds nothing.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_LABEL -> {
        val itemBinding = DataBindingUtil.inflate<AdViewModelBinding>(
          layoutInflater,
          R.layout.row_parameter_group_header,
          parent,
          false
        )
        ParameterViewHolder.ParameterLabelViewHolder(itemBinding)
      }
      VIEW_TYPE_VALUE -> {
        val slideBinding = DataBindingUtil.inflate<TwoTextsBinding>(
          layoutInflater,
          R.layout.row_parameter_group_value,
          parent,
          false
        )
        ParameterViewHolder.ParameterValueViewHolder(slideBinding)
      }
      VIEW_TYPE_DIVIDER -> {
        val area = layoutInflater.inflate(R.layout.ad_empty, parent, false)
        ParameterViewHolder.ParameterDividerViewHolder(area)
      }
      VIEW_TYPE_CONTAINER -> {
        val area = DataBindingUtil.inflate<TextOnlyBinding>(
          layoutInflater,
          R.layout.row_parameter_group_identifier,
          parent,
          false
        )
        ParameterViewHolder.ParameterTextViewHolder(area)
      }
      else -> throw IllegalArgumentException("$viewType is not a valid viewType")
    }
  }

  override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

}
