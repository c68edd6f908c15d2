/*
 * Shows a list of CalvoViaOption rows in a RecyclerView, with a radio button in single-select mode
 * or a checkbox in multi-select mode. Single-select state is one stored adapter position, and
 * multi-select state is a list of chosen options. A tap updates that state and then calls
 * notifyItemChanged with a Boolean payload, so the payload bind can set the check mark without
 * reading state again. It also gives FastScroller the first letter of each row's label as section
 * text.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilterItemBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.l4digital.fastscroll.FastScroller
import calvovia.form.CalvoViaOption

class SelectableListAdapter(
    val isRequired: Boolean,
    private val onItemClicked: (item: CalvoViaOption) -> Unit,
    private val onSelectionChanged: (selectedItems: List<CalvoViaOption>) -> Unit
) : RecyclerView.Adapter<SelectableListAdapter.ItemViewHolder>(), FastScroller.SectionIndexer {

    /**
     * Used only in multi-select mode and kept in tap order; selectedPosition below is the
     * single-select state.
     */
    private var selectedItems: MutableList<CalvoViaOption> = mutableListOf()
    private var items: List<CalvoViaOption> = listOf()

    private var multiSelect = false
    private var selectedPosition = RecyclerView.NO_POSITION
    private var stickyEnabled = false

    override fun getItemCount(): Int {
        return items.size
    }

    var isStickyEnabled: Boolean
        get() = stickyEnabled
        set(enabled) {
            stickyEnabled = enabled
        }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it also changes which
     * rows bind as checked.
     */
    fun getSelectedItems(): MutableList<CalvoViaOption> {
        return selectedItems
    }

    var isMultiSelect: Boolean
        get() = multiSelect
        set(multiSelect) {
            this.multiSelect = multiSelect
        }

    /**
     * When any row is a child, rows that are not children are drawn bold to set them apart from
     * the child rows.
     */
    private val hasCheckedItems: Boolean
        get() = items.any { it.isChild }

    fun setItems(items: List<CalvoViaOption>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setItemsWithSelection(
        values: List<CalvoViaOption>, selectedItem: CalvoViaOption) {

        items = values
        // If selectedItem is not in values, indexOf returns -1, which equals NO_POSITION, so no
        // radio button is checked.
        selectedPosition = values.indexOf(selectedItem)

        (selectedItem.value as? List<*>)?.let {
            // This runs only when the option's value is a list: only its CalvoViaOption elements
            // become the multi-select state. Otherwise the earlier selectedItems stay as they
            // were.
            selectedItems = it.filterIsInstance<CalvoViaOption>().toMutableList() }

        notifyDataSetChanged()
    }

    override fun getSectionText(position: Int): CharSequence {
        // For example, the label "Audi" gives the section text "A".
        return if (position == RecyclerView.NO_POSITION) "" else items[position].label.toCharArray().first().toString()

    }

    inner class ItemViewHolder(
        binding: FilterItemBinding,
        private val onItemClicked: (item: CalvoViaOption) -> Unit,
        private val onSelectionChanged: (selectedItems: List<CalvoViaOption>) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val nameView: TextView = binding.label
        private val clickArea: View = binding.root
        private val radioButton: MaterialRadioButton = binding.radioButton
        private val checkBox: MaterialCheckBox = binding.checkBox
        private  val stickySpace: Space = binding.trailingSpacer
        private val childSpace: Space = binding.spacer
        private  val subTextView: MaterialTextView = binding.subtitle

        /**
         * Sets only layout, text and the click listener. The check state is set in
         * bindValueWithPayload.
         */
        fun bindValue(value: CalvoViaOption) {



            if (isStickyEnabled) {
                stickySpace.visibility = View.VISIBLE
            }else{
                stickySpace.visibility = View.GONE
            }
            if(value.isChild){
                childSpace.visibility = View.VISIBLE
            }else{
                childSpace.visibility = View.GONE
            }



            nameView.text = value.label
            // The typeface is set in both branches because RecyclerView reuses holders, and a
            // reused view could otherwise keep bold from an earlier row.
            nameView.setTypeface(null,
                if (hasCheckedItems && !value.isChild) {Typeface.BOLD }else {Typeface.NORMAL })
            val subText = value.description
            if(subText != null) {
                subTextView.text = subText
                subTextView.visibility = View.VISIBLE
            }else{
                subTextView.visibility = View.GONE
            }

            // The listener is replaced on every bind, so it always captures the option now shown
            // in this holder.
            clickArea.setOnClickListener {
                if (!isMultiSelect) {
                    // Saved before the change so the row that was checked before can be sent a
                    // false payload afterwards.
                    val previousPosition = selectedPosition
                    // On a row that isn't required, tapping the selected row clears it. Otherwise
                    // tapping always selects the row.
                    if (!isRequired && selectedPosition == adapterPosition) {
                        selectedPosition =  RecyclerView.NO_POSITION
                        notifyItemChanged(selectedPosition, false)
                    } else {
                        selectedPosition = adapterPosition
                        notifyItemChanged(selectedPosition, true)
                    }

                    if (previousPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(previousPosition, false)
                    }
                    // Called even when the tap cleared the selection, so the caller gets the
                    // tapped option in both cases.
                    onItemClicked.invoke(value)

                } else {
                    if (selectedItems.contains(value)) {
                        selectedItems.remove(value)
                        notifyItemChanged(adapterPosition, false)
                    } else {
                        selectedItems.add(value)
                        notifyItemChanged(adapterPosition, true)
                    }
                    // The callback gets a sorted copy, while selectedItems itself stays in tap
                    // order.
                    onSelectionChanged.invoke(selectedItems.sortedWith(ItemNameComparator()))
                }
            }
        }

        /**
         * A payload holds the Boolean sent by the click handler. An empty payload, as on scroll or
         * notifyDataSetChanged, reads the check state from selectedPosition or selectedItems.
         */
        fun bindValueWithPayload(value: CalvoViaOption, payload: List<Any>) {
            if (!isMultiSelect) {
                radioButton.visibility = View.VISIBLE
                checkBox.visibility = View.GONE

                radioButton.isChecked = if (payload.isEmpty())
                    selectedPosition == adapterPosition else
                    payload.first() as Boolean

            } else {
                // INVISIBLE, not GONE, so the radio button still takes up space in multi-select
                // rows.
                radioButton.visibility = View.INVISIBLE
                checkBox.visibility = View.VISIBLE

                checkBox.isChecked = if (payload.isEmpty())
                    selectedItems.contains(value) else
                        payload.first() as Boolean
            }

            bindValue(value)
        }


        /**
         * Plain compareTo would put "BMW" before "alfa" because capital letters sort first.
         * Lowercasing both labels puts "alfa" first.
         */
        inner class ItemNameComparator : Comparator<CalvoViaOption> {
            override fun compare(item1: CalvoViaOption, item2: CalvoViaOption): Int
                = item1.label.lowercase().compareTo(item2.label.lowercase())

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = FilterItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ItemViewHolder(binding, onItemClicked, onSelectionChanged)
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden and does not call
     * this one, so this overload is reached only if it is called directly.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bindValue(items[position])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.bindValueWithPayload(items[position], payloads)
    }



}
