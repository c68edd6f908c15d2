/*
 * Shows a screen with two number pickers, one for year and one for month, for the current
 * "doubleSpinner" row held by the activity-scoped view model, preselecting any values already
 * stored there. In each picker, position 0 holds the field's label and counts as "nothing chosen".
 * On confirm, the chosen year and month are written back to the view model and the flow moves on.
 * If no year is chosen, an error dialog is shown instead. Both the system back button and the
 * toolbar's up arrow go through the view model's goBack.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField
import com.shawnlin.numberpicker.NumberPicker
import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper
import app.binding.PickerDialogBinding
import dialog.DialogBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DatePickerFragment : Hilt_DatePickerFragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter below throws if it is read
     * while this is null.
     */
    private var _binding: PickerDialogBinding? = null
    /**
     * Scoped to the activity, so the current destination and stored field values are shared with
     * the rest of the flow.
     */
    private val viewModel by activityViewModels<CalvoViaParamListViewModel>()

    @Suppress("MagicNumber")
    private fun setupMonthPicker(field: CalvoViaField) {
        // The label is placed first, so index 0 means no month is chosen; onDoneClick relies on
        // this.
        val values = mutableListOf(field.label)

        (field.min..field.max).forEach { month ->
            val formattedMonth = month.toString().padStart(2, '0')
            values.add(formattedMonth)
        }

        val selectedMonth = viewModel.getFieldValue(field)

        // Returns the position of the stored value among the displayed strings, falling back to 0
        // (the label) when nothing is stored or the value is not in the list.
        fun getSelectedIndex(): Int {
            selectedMonth?.also {
                val index = values.indexOf(it.value)
                if (index >= 0) return index
            }
            return 0
        }

        binding.monthPicker.configurePicker(values, getSelectedIndex())
    }

    private fun setupYearPicker(field: CalvoViaField) {
        val values = mutableListOf(field.label)

        // Years are listed from newest to oldest
        (field.max downTo field.min).forEach { year ->
            values.add(year.toString())
        }

        val selectedYear = viewModel.getFieldValue(field)

        fun getSelectedIndex(): Int {
            selectedYear?.also {
                // With min 2000 and max 2024, the list is label, "2024", ..., "2000", so a stored
                // "2020" gives index 5.
                val index = values.indexOf(it.value)
                if (index >= 0) return index
            }
            return 0
        }

        binding.yearPicker.configurePicker(values, getSelectedIndex())
    }

    private val binding: PickerDialogBinding
        get() = _binding!!

    /**
     * Re-evaluated on every access and throws unless the current row is a doubleSpinner with
     * exactly two fields; onViewCreated takes the first as year and the second as month.
     */
    private val spinnerFields: List<CalvoViaField>
        get() {
            val selectedRow = viewModel.currentDestination.value
            val type = selectedRow?.item?.type
            if (type != "doubleSpinner") {
                throw Exception("SelectedRow is not a doubleSpinner")
            }

            val selectedRowFields = viewModel.currentDestination.value?.item?.fields
                ?: throw Exception("Could not get selectRow's fields")

            if (selectedRowFields.size != 2) {
                throw Exception("doubleSpinner should have exactly 2 fields! Found: ${selectedRowFields.size}")
            }

            return selectedRowFields
        }

    private fun setupActionBar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.includedBinding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            title = getString(R.string.title_filter_date_picker)
            val selectedRow = viewModel.currentDestination.value
            subtitle = selectedRow?.item?.label
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Back presses go through the view model's goBack rather than a plain navigation pop.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.goBack(findNavController())
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returning null creates no view, so onViewCreated and all picker setup are skipped.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }

        _binding = PickerDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.goBack(findNavController())
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field order matters here: the first field is the year and the second is the month.
        val (yearField, monthField) = spinnerFields
        setupYearPicker(yearField)
        setupMonthPicker(monthField)

        binding.confirmButton.setOnClickListener { onDoneClick(this, yearField, monthField, it) }

        setupActionBar()
    }

    /**
     * The picker's range 0..size-1 indexes straight into the displayed strings, and turning off
     * wrapping stops scrolling from jumping between the label and the last entry.
     */
    private fun NumberPicker.configurePicker(list: List<String>, index: Int) {
        minValue = 0
        maxValue = list.size - 1
        displayedValues = list.toTypedArray()
        wrapSelectorWheel = false
        value = index
        setSelectedTypeface("sans-serif", Typeface.BOLD)
    }

    companion object {
        private fun onDoneClick(
            fragment: DatePickerFragment,
            yearField: CalvoViaField,
            monthField: CalvoViaField,
            view: View,
        ) {
            // A value of 0 means the label is still selected, so a year is required before the
            // flow can continue.
            if (fragment.binding.yearPicker.value != 0) {
                val yearValue = fragment.binding.yearPicker.displayedValues[fragment.binding.yearPicker.value]!!
                // Keeps both forms of the year, for example "2020" and 2020.
                val yearOption = CalvoViaOption(yearValue, yearValue.toInt())
                fragment.viewModel.updateFieldValue(yearField, yearOption)


                // The month is optional: a label selection clears any previously stored month.
                if (fragment.binding.monthPicker.value != 0) {
                    val monthValue = fragment.binding.monthPicker.displayedValues[fragment.binding.monthPicker.value]!!

                    @Suppress("MagicNumber")
                    val monthInt = monthValue.toInt()
                    val monthOption = CalvoViaOption(monthValue, monthInt)
                    fragment.viewModel.updateFieldValue(monthField, monthOption)
                } else {
                    fragment.viewModel.clearField(monthField)
                }
                // The flow only advances after a year has been stored.
                fragment.viewModel.goNext(fragment.findNavController())
            } else run {
                DialogBuilder(fragment.requireContext())
                    .setMessage(R.string.error_missing_year)
                    .setPositiveButton(R.string.ok, ::onDismissClick)
                    .show()
            }
        }

        /**
         * Only dismisses the dialog and leaves the pickers as they are, so the user can pick a
         * year.
         */
        private fun onDismissClick(dialog: DialogInterface, i: Int) {
            dialog.dismiss()
        }
    }
}
