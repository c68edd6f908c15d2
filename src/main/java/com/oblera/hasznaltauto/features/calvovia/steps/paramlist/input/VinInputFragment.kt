/*
 * Shows a one-line text entry for the VIN field of the current step. The entry is prefilled from
 * the activity-scoped view model and submitted by the action button or by the keyboard's Done or
 * Next action. onViewCreated resolves the field once through vinField, then wires the text
 * watcher, editor action, heading, button and toolbar. submitField checks the text against the
 * field's first validation rule, stores it and asks the view model to move forward. The system
 * back button and the toolbar home item both go back through the view model's goBack.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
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
import app.binding.ScrollInputBinding
import app.textutil.KeyboardHelper
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField
import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VinInputFragment : Hilt_VinInputFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroy. The binding getter throws if read
     * while this is null.
     */
    private var _binding: ScrollInputBinding? = null
    private val binding: ScrollInputBinding
        get() = _binding!!

    /**
     * Scoped to the activity, so stored field values and the current destination are shared with
     * the other fragments of the same activity.
     */
    private val viewModel: CalvoViaParamListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with this fragment as owner, so the callback only runs while the fragment is
        // started. It always hands back navigation to the view model.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.goBack(findNavController())
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning null creates no view, so onViewCreated and its field lookup are skipped for
        // this instance.
        if (DeviceHelper.isFlowLost(requireActivity())) return null

        _binding = ScrollInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDetach() {
        // The keyboard is hidden only if the view is still attached to a window.
        view?.rootView?.windowToken?.let { windowToken ->
            KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
        }
        super.onDetach()
    }

    /*
     * Handle back button
     */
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

        val selectedVinField = vinField
        // Prefills with the stored value's string form. The field stays empty when nothing is
        // stored.
        viewModel.getFieldValue(selectedVinField)?.value?.let {
            binding.inputText.setText(it.toString())
        }
        binding.inputText.apply {
            setLines(1)
            maxLines = 1
        }
        binding.inputLayout.apply {
            // The counter only displays the length against 17. It does not stop longer input.
            counterMaxLength = 17
            isCounterEnabled = true
            hint = (viewModel.currentDestination.value)?.item?.label
            setHintTextAppearance(R.style.TextInputLayoutHintStyle)
        }

        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears an earlier validation error.
                binding.inputLayout.error = null
                // Optional fields leave the button as it is. For required fields, whitespace-only
                // text such as three spaces disables it.
                if (selectedVinField.required) {
                    binding.actionButton.isEnabled = binding.inputText.text.isNullOrBlank().not()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.inputText.apply {
            requestFocus()
            setOnEditorActionListener { _, actionId, _ ->
                if (binding.actionButton.isEnabled) {
                    // Masking drops IME flag bits, so only the action id is compared. Other
                    // actions return false and fall through to default handling.
                    when (actionId and EditorInfo.IME_MASK_ACTION) {
                        EditorInfo.IME_ACTION_DONE,
                        EditorInfo.IME_ACTION_NEXT -> {
                            submitField(selectedVinField)
                            true
                        }
                        else -> false
                    }
                } else false
            }
        }
        val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        // SHOW_IMPLICIT is only a request, so the keyboard may stay hidden.
        imm?.showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT)

        binding.heading.also { heading ->
            heading.text = Html.fromHtml(selectedVinField.description.orEmpty())
            heading.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.actionButton.apply {
            // The starting state follows the prefilled text. Later changes are tracked by the
            // watcher above.
            isEnabled = if (selectedVinField.required) binding.inputText.text.isNullOrBlank().not() else true
            setOnClickListener {
                submitField(selectedVinField)
            }
        }
        setupActionBar()
    }

    private fun setupActionBar() {
        (activity as AppCompatActivity).run {
            // The cast throws unless the host activity is an AppCompatActivity.
            setSupportActionBar(binding.section.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.ui_header_back_btn_white)
                title = this@VinInputFragment.getString(R.string.ad_insertion_title)
                subtitle = (viewModel.currentDestination.value)?.item?.label
            }
        }
    }

    private fun submitField(textField: CalvoViaField) {
        view?.rootView?.windowToken?.let { windowToken ->
            KeyboardHelper.hideKeyboard(requireActivity(), windowToken)
        }

        // With no text nothing happens. A failed match only shows the rule's error and stays on
        // this step.
        binding.inputText.text?.let { editable ->
            // Only the first validation rule is checked; nothing is submitted without one
            textField.validations?.firstOrNull()?.let { validation ->
                if (!validation.regex.toRegex().matches(editable)) {
                    binding.inputLayout.error = validation.error
                } else {
                    // The same text is used for both constructor arguments.
                    val option = CalvoViaOption(
                        binding.inputText.text.toString(),
                        binding.inputText.text.toString()
                    )
                    // The value is stored before navigating forward.
                    viewModel.updateFieldValue(textField, option)
                    viewModel.goNext(findNavController())
                }
            }
        }
    }

    /*
     * Get VIN (`alvazszam`) text field.
     * Throws exceptions if no suited field is found.
     */
    private val vinField: CalvoViaField
        get() {
            // Every access rereads the current destination and checks its type and name. Here it
            // is read once in onViewCreated and captured by the listeners.
            if (viewModel.currentDestination.value?.item?.type != "text") {
                throw Exception("SelectedRow is not a text")
            }
            if (viewModel.currentDestination.value?.item?.name != "alvazszam") {
                throw Exception("SelectedRow is not a VIN item")
            }

            // A null field list falls to the run block and an empty list throws. Otherwise only
            // the first field is used and any others are ignored.
            return viewModel.currentDestination.value?.item?.fields?.let {
                if (it.isEmpty()) {
                    throw Exception("text should have at least 1 field! Found: ${it.size}")
                } else {
                    it[0]
                }
            } ?: kotlin.run {
                throw Exception("Could not get selectRow's fields")
            }
        }

}
