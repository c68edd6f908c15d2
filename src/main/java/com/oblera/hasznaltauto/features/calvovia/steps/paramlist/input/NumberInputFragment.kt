/*
 * Collects one whole number for the current parameter row of a step-by-step form kept in an
 * activity-scoped view model, then leaves navigation to that view model. The row comes from the
 * view model's current destination, and its first field supplies the limits, suffix and required
 * flag. onViewCreated prefills the input from the stored option and wires two text watchers: one
 * clears errors and toggles submit, the other regroups digits with spaces. Both the submit button
 * and the keyboard's done or next action go through saveValue, which validates, stores or clears
 * the field, and advances. Back, the home arrow and detach hide the keyboard first.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.calvovia.ParamRow
import app.binding.ComparisonFormBinding
import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper
import logging.Logger
import app.textutil.KeyboardHelper
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField
import java.text.DecimalFormat
import java.text.NumberFormat
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NumberInputFragment : Hilt_NumberInputFragment() {

    /**
     * Scoped to the activity, so every fragment of the flow in that activity reads and writes the
     * same row state.
     */
    private val viewModel by activityViewModels<CalvoViaParamListViewModel>()

    private var _binding: ComparisonFormBinding? = null

    private val binding: ComparisonFormBinding
        get() = _binding!!

    /**
     * Recomputed on each access. It throws unless the current destination is a ParamRow whose item
     * type is "number" and has at least one field; only the first field is ever used.
     */
    private val numberField: CalvoViaField
        get() {
            val selectedRowItem = viewModel.currentDestination.value as ParamRow?
            val type = selectedRowItem?.item?.type
            if (type == "number") {
                val fields = (viewModel.currentDestination.value as ParamRow?)?.item?.fields
                    ?: throw Exception("Could not get selectRow's fields")

                val isValidList = fields.isNotEmpty()
                if (isValidList) {
                    return fields[0]
                } else {
                    throw Exception("number should have at least 1 field! Found: ${fields.size}")
                }
            } else {
                throw Exception("SelectedRow is not a number")
            }
        }

    private fun setupActionBar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.header.toolbar)
        (activity as AppCompatActivity).supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_24)
            title = getString(R.string.ai_enter_number)
            subtitle = (viewModel.currentDestination.value as ParamRow?)
                ?.item
                ?.label
        }
    }

    /**
     * Blank input clears the field. Otherwise the grouped text is parsed and checked against the
     * field's limits, and valid input is stored before moving on. Any error keeps the user on this
     * screen.
     */
    private fun saveValue(field: CalvoViaField) {
        view?.rootView?.windowToken?.let {
            KeyboardHelper.hideKeyboard(requireActivity(), it)
        }
        // An empty answer skips validation entirely, so an optional field can be reset by erasing
        // it.
        if (binding.input.text?.isBlank() == true) {
            viewModel.clearField(field)
            viewModel.goNext(findNavController())
            return
        }
        val number: Long? = try {
            binding.input.text?.run {
                // Removes every non-word character, so "1 250 000" becomes 1250000. More than 19
                // digits overflows Long and lands in the catch below.
                toString().replace(Regex("\\W"), "").toLong()
            }
        } catch (e: NumberFormatException) {
            binding.inputLayout.error = getString(R.string.ai_number_invalid)
            return
        }

        // number is null only when the text itself is null; nothing is stored then, but navigation
        // still proceeds below.
        number?.run {
            // The maximum is checked before the minimum, and each error message includes the
            // violated limit.
            if (number > field.max) {
                binding.inputLayout.error = getString(R.string.ai_number_max, field.max)
                return
            }
            if (number < field.min) {
                binding.inputLayout.error = getString(R.string.ai_number_min, field.min)
                return
            }
            // The label keeps the user's grouped text plus the suffix with one trailing space
            // removed: "1 250" and "km " give "1 250km".
            val label = "${binding.input.text}${field.suffix?.removeSuffix(" ").orEmpty()}"
            val option = CalvoViaOption(label = label, value = number)
            viewModel.updateFieldValue(
                field,
                option
            )
        }
        viewModel.goNext(findNavController())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Replaces the default back behaviour for as long as this fragment's lifecycle is active,
        // so the view model decides where back leads.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            view?.rootView?.windowToken?.let {
                KeyboardHelper.hideKeyboard(requireActivity(), it)
            }
            viewModel.goBack(findNavController())
            this.isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning no view skips inflation, so onViewCreated is not called and the binding stays
        // unset.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }
        _binding = ComparisonFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDetach() {
        view?.rootView?.windowToken?.let {
            KeyboardHelper.hideKeyboard(requireActivity(), it)
        }
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                view?.rootView?.windowToken?.let {
                    KeyboardHelper.hideKeyboard(requireActivity(), it)
                }
                viewModel.goBack(findNavController())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, so the listeners below capture a single field. A malformed row fails here,
        // before any listener is attached.
        val numberField = numberField
        val currentOption = viewModel.getFieldValue(numberField)
        // The prefill runs before the watchers are attached, so it is not regrouped until the next
        // edit.
        currentOption?.value?.run {
            binding.input.setText(toString())
        }
        binding.inputLayout.suffixText = numberField.suffix
        binding.inputLayout.hint =
            (viewModel.currentDestination.value as ParamRow?)?.item?.label
        binding.inputLayout.setHintTextAppearance(R.style.Oblera_App_TextAppearance_Label_M)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.inputLayout.error = null
                // Only required fields toggle the button; for optional fields it keeps whatever
                // state it already has.
                if (numberField.required) {
                    binding.submit.isEnabled = !binding.input.text.isNullOrBlank()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.input.requestFocus()
        binding.input.setOnEditorActionListener { _, actionId: Int, event ->
            if (!binding.submit.isEnabled) {
                return@setOnEditorActionListener false
            }

            // Masking drops flag bits, so only the action id itself is compared.
            val result: Boolean = when (actionId and EditorInfo.IME_MASK_ACTION) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> {
                    saveValue(numberField)
                    true
                }
                else -> false
            }
            result
        }
        // Regroups the digits with spaces; the watcher is detached meanwhile so setText does not retrigger it
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.input.removeTextChangedListener(this)

                try {
                    // Commas, dots and whitespace are removed before re-formatting, e.g. "12 3456"
                    // becomes 123456 and then "123 456". An emptied field makes toLong throw; that
                    // exception is caught and logged.
                    val tempNumber = s?.replace(Regex("[,.\\s]"), "")?.toLong() ?: return
                    val numberFormat =
                        (NumberFormat.getIntegerInstance() as DecimalFormat).apply {
                            decimalFormatSymbols = decimalFormatSymbols.apply {
                                groupingSeparator = ' '
                            }
                        }
                    val formattedNumber = numberFormat.format(tempNumber)
                    binding.input.setText(formattedNumber)
                    // setText puts the cursor at the start, so it is moved back to the end so the
                    // user can keep typing.
                    binding.input.setSelection(binding.input.text.toString().length)
                } catch (e: Exception) {
                    Logger.logException(e)
                } finally {
                    // Reattached in finally so formatting continues even after a failed parse.
                    binding.input.addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT)

        // Starts in the same state the first watcher would produce for the prefilled text.
        binding.submit.isEnabled =
            !(numberField.required && binding.input.text.isNullOrBlank())
        binding.submit.setOnClickListener {
            saveValue(numberField)
        }

        setupActionBar()
    }
}
