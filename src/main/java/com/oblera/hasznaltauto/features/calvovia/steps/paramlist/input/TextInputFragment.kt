/*
 * Edits the single text value of the current step held by the activity-scoped
 * CalvoViaParamListViewModel, then moves the flow forward or back through that view model.
 * onCreate registers back handling, onCreateView inflates the binding unless the flow is lost, and
 * onViewCreated reads the step's first field, prefills it and sets up single-line or multi-line
 * input. The text watcher and the initial state of the action button decide whether the user can
 * submit. Both the keyboard action and the button go through validateAndSave, which clears the
 * field, shows an error, or stores the text before advancing.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import app.calvovia.ParamRow
import app.binding.ScrollInputBinding
import app.textutil.KeyboardHelper

import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField

import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TextInputFragment : Hilt_TextInputFragment() {

    private var binding: ScrollInputBinding? = null
    /**
     * Throws if called before onCreateView has inflated the binding or after onDestroy has cleared
     * it.
     */
    private fun requireBinding() = binding!!

    private val viewModel: CalvoViaParamListViewModel by activityViewModels()

    /**
     * Reads the current destination and throws unless its item type is "text" or "multiLineText"
     * and it has at least one field; only the first field is used, so a step of type "number"
     * fails here.
     */
    private val selectedField: CalvoViaField
        get() {
            val row = viewModel.currentDestination.value
            val itemType = row?.item?.type
            if (itemType != "text" && itemType != "multiLineText") {
                throw Exception("SelectedRow is not a text or a multiLineText")
            } else {
                val row = viewModel.currentDestination.value
                val fields = row?.item?.fields ?: throw Exception("Could not get selectRow's fields")
                if (fields.isEmpty()) throw Exception("text should have at least 1 field! Found: ${fields.size}")
                return fields[0]
            }
        }

    /**
     * The placeholder labels "{companyName}" and "{taxNumber}" become localized hints; any other
     * label passes through unchanged, and it is null when there is no destination.
     */
    private val fieldLabel: String?
        get() = when (viewModel.currentDestination.value?.item?.label) {
            "{companyName}" -> getString(R.string.form_company_name_hint)
            "{taxNumber}" -> getString(R.string.form_tax_number_hint)
            else -> viewModel.currentDestination.value?.item?.label
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once so every listener below works on the same field; this throws straight away if
        // the destination is not a text step.
        val field = selectedField

        viewModel.getFieldValue(field)?.value?.let { value ->
            requireBinding().inputText.setText(value.toString())
        }

        val itemType = viewModel.currentDestination.value?.item?.type
        // Multi-line input never shows a counter; single-line input shows one only when the field
        // has a maxLength.
        if (itemType == "multiLineText") {
            requireBinding().inputText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        } else {
            requireBinding().inputText.apply {
                setLines(1)
                maxLines = 1
            }
            field.maxLength?.toInt()?.let { maxLength ->
                requireBinding().inputLayout.apply {
                    counterMaxLength = maxLength
                    isCounterEnabled = true
                }
            }
        }

        requireBinding().inputLayout.apply {
            hint = fieldLabel
            setHintTextAppearance(R.style.TextAppearance_Adin_InputLabel)
        }

        requireBinding().inputText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    requireBinding().inputLayout.error = null
                    if (field.required) {
                        val text = this@apply.text
                        requireBinding().actionButton.isEnabled = text != null && !text.isBlank()
                    }
                }
            })
            requestFocus()
            setOnEditorActionListener { v, actionId, event ->
                handleEditorAction(field, v, actionId, event)
            }
        }

        // The soft keyboard is requested after requestFocus so that it targets the input.
        requireContext().getSystemService<InputMethodManager>()
            ?.showSoftInput(requireBinding().inputText, InputMethodManager.SHOW_IMPLICIT)

        requireBinding().actionButton.apply {
            // Optional fields start enabled; required fields start enabled only if the prefilled
            // text is non-blank.
            isEnabled = !field.required || !requireBinding().inputText.text.isNullOrBlank()
            setOnClickListener {
                handleDoneClick(field, it)
            }
        }

        setupToolbar()
    }

    /**
     * Returning false while the button is disabled leaves the keyboard action to the default
     * handling. actionId is masked with IME_MASK_ACTION, so only Next and Done submit.
     */
    private fun handleEditorAction(field: CalvoViaField, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (!requireBinding().actionButton.isEnabled) {
            false
        } else when (actionId and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                validateAndSave(field)
                true
            }
            else -> false
        }
    }

    private fun handleDoneClick(field: CalvoViaField, v: View) {
        validateAndSave(field)
    }

    /**
     * The keyboard is hidden before any navigation. Blank text clears the stored value and
     * advances without running the length or regex checks.
     */
    private fun validateAndSave(field: CalvoViaField) {
        view?.rootView?.windowToken?.let { windowToken ->
            KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
        }

        if (requireBinding().inputText.text?.isBlank() == true) {
            viewModel.clearField(field)
            viewModel.goNext(findNavController())
            return
        }

        // Checks run in order: minLength, then maxLength, then the first regex only. The first
        // failure sets the error and returns without advancing; with minLength 3, "ab" has length
        // 2 < 3 and gets the min-length error.
        requireBinding().inputText.text?.let { text ->
            field.minLength?.toInt()?.let { minLength ->
                if (text.length < minLength) {
                    requireBinding().inputLayout.error = getString(R.string.validation_field_min_length)
                    return
                }
            }

            field.maxLength?.toInt()?.let { maxLength ->
                if (text.length > maxLength) {
                    requireBinding().inputLayout.error = getString(R.string.validation_field_max_length)
                    return
                }
            }

            field.validations?.firstOrNull()?.let { validation ->
                if (!Regex(validation.regex).matches(text)) {
                    // The "{taxRegexError}" placeholder becomes a localized message; any other
                    // error text is shown as given.
                    val errorMessage = if (validation.error == "{taxRegexError}") {
                        getString(R.string.form_tax_number_regex_error)
                    } else {
                        validation.error
                    }
                    requireBinding().inputLayout.error = errorMessage
                    return
                }
            }

            // Label and value both hold the raw typed text.
            val option = CalvoViaOption(
                label = requireBinding().inputText.text.toString(),
                value = requireBinding().inputText.text.toString()
            )
            viewModel.updateFieldValue(field, option)
        }

        // Also reached when the text is null, which skips saving.
        viewModel.goNext(findNavController())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning no view means onViewCreated is not called, so selectedField is never read.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }

        binding = ScrollInputBinding.inflate(layoutInflater)

        return requireBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // This callback is tied to the fragment's lifecycle and replaces the default back
        // handling: it hides the keyboard and lets the view model choose the previous step.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            view?.rootView?.windowToken?.let { windowToken ->
                KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
            }
            viewModel.goBack(findNavController())
            isEnabled = true
        }
    }

    /**
     * The binding is kept until onDestroy rather than onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button, shown as a close icon, behaves the same as system back.
        if (item.itemId == android.R.id.home) {
            view?.rootView?.windowToken?.let { windowToken ->
                KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
            }
            viewModel.goBack(findNavController())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the keyboard when the fragment leaves, even if it leaves without Back, Up or a submit.
     */
    override fun onDetach() {
        view?.rootView?.windowToken?.let { windowToken ->
            KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
        }
        super.onDetach()
    }

    /**
     * Assumes the host is an AppCompatActivity. The title is fixed and the subtitle shows the
     * resolved field label.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(requireBinding().section.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
            title = getString(R.string.toolbar_step_edit_input)
            subtitle = fieldLabel
        }
    }
}
