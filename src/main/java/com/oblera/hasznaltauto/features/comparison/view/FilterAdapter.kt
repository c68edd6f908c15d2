package com.oblera.hasznaltauto.features.comparison.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oblera.hasznaltauto.R
import app.binding.AbstractSwitchBinding

/**
 * Always shows exactly one switch row, and reports each change the user makes through onFilter.
 */
class FilterAdapter(private val onFilter: (isChecked: Boolean) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * A single fixed row, so no list of data backs this adapter.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(DataBindingUtil.inflate<AbstractSwitchBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_ad_comparison_switch,
                parent,
                false
        ))
    }

    /**
     * The filter's state as the view model last showed it; a newly bound switch shows it too.
     */
    var isChecked = false

    fun bindFilterHolder(viewHolder: FilterViewHolder, position: Int) {
        viewHolder.binding.switchView.isChecked = isChecked
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.let {
            bindFilterHolder(it, position)
        }
    }

    inner class FilterViewHolder(val binding: AbstractSwitchBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once per holder, so every user toggle calls onFilter with the
            // new state.
            binding.switchView.setOnCheckedChangeListener(::onCheckedChanged)
        }

        private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            // Binding the kept state is no new choice.
            if (isChecked != this@FilterAdapter.isChecked) onFilter(isChecked)
        }
    }
}
