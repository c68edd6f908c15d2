/*
 * Edits one phone entry of a multi-step form whose state lives in an activity-scoped view model,
 * using a country-code dropdown and two number inputs. The current destination's item must be of
 * type "phone" with at least three fields, and the first three are read by position as country,
 * provider and number. Stored values prefill the inputs. A fragment-scoped view model loads the
 * country codes, and for an item named "phone1" with no stored provider value it calls
 * loadUserPhone, whose PhoneNumberSubmitted state overwrites the inputs. Submitting checks each
 * number's length against its field's bounds, stores all three values and navigates forward; back
 * and up hide the keyboard and navigate back.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.network.response.CalvoViaField
import calvovia.form.CalvoViaOption
import calvovia.form.DeviceHelper
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ScrollFormBinding2 as ScrollFormBinding
import app.textutil.KeyboardHelper

@AndroidEntryPoint
class PhoneInputFragment : Hilt_PhoneInputFragment() {
    /**
     * Throws while _binding is null: before onCreateView inflates, when onCreateView returned no
     * view, and after onDestroy clears it.
     */
    private val binding get() = _binding!!
    private var _binding: ScrollFormBinding? = null

    private val paramListViewModel: CalvoViaParamListViewModel by activityViewModels()

    private val phoneViewModel: PhoneInputViewModel by viewModels({ this })

    private lateinit var countryCodeAdapter: ArrayAdapter<String>

    /**
     * Single default option used until CountryCodesLoaded replaces it; it seeds the adapter labels
     * built in onCreate.
     */
    private var countryCodes: List<CalvoViaOption> = mutableListOf(CalvoViaOption("+36", "H"))

    /**
     * Throws instead of returning empty when the current item is not a phone, has null fields or
     * has fewer than three fields; callers destructure the first three, so any extra fields are
     * ignored.
     */
    private fun getPhoneFields(): List<CalvoViaField> {
        if (paramListViewModel.currentDestination.value?.item?.type != "phone") {
            throw Exception("SelectedRow is not a phone")
        }
        val selectedRowFields = paramListViewModel.currentDestination.value?.item?.fields
            ?: throw Exception("Could not get selectRow's fields")
        if (selectedRowFields.size < 3) {
            throw Exception("phone should have at least 3 fields! Found: ${selectedRowFields.size}")
        }
        return selectedRowFields
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with the fragment as lifecycle owner, so it only intercepts back while the
        // fragment is started; it hides the keyboard before delegating navigation to the shared
        // view model.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
            paramListViewModel.goBack(findNavController())
            this.isEnabled = true
        }
        // Built in onCreate so the same adapter outlives view recreation; onViewCreated reattaches
        // it and the observer refills it in place.
        countryCodeAdapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_item, countryCodes.map { it.label }.toMutableList())

        // Called from onCreate, so the request is made once per fragment instance rather than on
        // each view recreation; the result arrives through the countryCodes LiveData observed in
        // onViewCreated.
        phoneViewModel.loadCountryCodes()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the flow is lost no view is created, and Android then skips onViewCreated, so
        // getPhoneFields and every binding access are skipped too.
        val meta = DeviceHelper.isFlowLost(requireActivity())

        return if (meta) {
            null
        } else {
            _binding = ScrollFormBinding.inflate(layoutInflater)
            binding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this any read of binding throws.
        _binding = null
    }

    override fun onDetach() {
        // Hiding here as well covers leaving by paths other than back, up or submit.
        view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
        super.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
            paramListViewModel.goBack(findNavController())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Positional: index 0 is the country field, 1 the provider field, 2 the number field.
        val (countryNumberField, providerNumberField, phoneNumberField) = getPhoneFields()

        paramListViewModel.getFieldValue(providerNumberField)?.value?.let {
            binding.providerNumberInputEditText.setText(it.toString())
        }

        paramListViewModel.getFieldValue(phoneNumberField)?.value?.let {
            binding.phoneNumberInputEditText.setText(it.toString())
        }

        // lets prefill dropdown with adapter, we'd override it later anyway
        binding.dropdown.setAdapter(countryCodeAdapter)
        // Shows the stored country option's label, or "+36" when nothing is stored; passing false
        // to setText keeps the dropdown from filtering the adapter list.
        val prefillDropDown = paramListViewModel.getFieldValue(countryNumberField)
        val initialDropdownText = prefillDropDown?.label
            ?: "+36"
        binding.dropdown.setText(initialDropdownText, false)

        phoneViewModel.countryCodes.observe(viewLifecycleOwner) { state ->
            if (state is CountryCodesLoaded) {
                countryCodes = state.countryCodes.toList()
                binding.dropdown.apply {
                    countryCodeAdapter.clear()
                    countryCodeAdapter.addAll(state.countryCodes.map { it.label })
                }

                // The phone lookup runs only when no provider value is stored and the item is
                // named "phone1", so this path never overwrites stored input or fills other phone
                // items.
                if (paramListViewModel.getFieldValue(providerNumberField) == null) {
                    val isFirstPhone = paramListViewModel.currentDestination.value?.item?.name == "phone1"
                    if (isFirstPhone) {
                        phoneViewModel.loadUserPhone()
                    }
                }
            }
        }

        phoneViewModel.phoneNumberState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhoneNumberSubmitted -> {
                    // Matched by option value, shown by label; if no loaded option matches, the
                    // dropdown keeps its current text while both number inputs are still
                    // overwritten.
                    countryCodes.firstOrNull { it.value == state.countryCode }?.let { option ->
                        binding.dropdown.setText(option.label, false)
                    }

                    binding.providerNumberInputEditText.setText(state.providerNumber)
                    binding.phoneNumberInputEditText.setText(state.phoneNumber)
                }
            }
        }

        addClearErrorWatcher(binding.providerNumberInputEditText, binding.providerNumberInputLayout, binding.providerNumberError)
        addClearErrorWatcher(binding.phoneNumberInputEditText, binding.phoneNumberInputLayout, binding.phoneNumberError)

        // Masking with IME_MASK_ACTION drops flag bits so only the action part is compared; NEXT
        // and DONE both submit and consume the event, and any other action is left to the default
        // handling.
        binding.phoneNumberInputEditText.setOnEditorActionListener { _, actionId, _ ->
            // Submit on IME next/done action
            if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_NEXT) {
                validateAndSubmit(countryNumberField, providerNumberField, phoneNumberField)
                true
            } else if (actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE) {
                validateAndSubmit(countryNumberField, providerNumberField, phoneNumberField)
                true
            } else {
                false
            }
        }

        binding.providerNumberInputEditText.requestFocus()

        // Asks for the soft keyboard on the provider input that just took focus.
        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)?.showSoftInput(binding.providerNumberInputEditText, InputMethodManager.SHOW_IMPLICIT)
        binding.submitButton.setOnClickListener { validateAndSubmit(countryNumberField, providerNumberField, phoneNumberField) }

        setupToolbar()
    }

    /**
     * The cast throws if the host is not an AppCompatActivity; the subtitle shows the current
     * item's label.
     */
    private fun setupToolbar() {
        // Set up the action bar
        (activity as AppCompatActivity).setSupportActionBar(binding.section.toolbar)

        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.arrow_left)
            title = getString(R.string.user_phone_number)
            subtitle = paramListViewModel.currentDestination.value?.item?.label
        }
    }

    /**
     * Both inputs are checked independently, so both error messages can appear at once.
     */
    private fun validateAndSubmit(countryNumberField: CalvoViaField, providerNumberField: CalvoViaField, phoneNumberField: CalvoViaField) {
        view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }

        // True only when the length passes both bounds; a null minLength or maxLength makes the
        // inner let yield null, which the Elvis turns into false. Example: minLength 2, maxLength
        // 2 and text "301" of length 3 takes the maximum branch and yields false.
        val valid1 = binding.providerNumberInputEditText.text?.length?.let { secondInputTextLength ->
            providerNumberField.minLength?.toInt()?.let { minLength ->
                if (secondInputTextLength < minLength) {
                    // display error
                    binding.providerNumberInputLayout.error = " "
                    // The layout error is a single space, which gives error styling without text
                    // inside the layout; the readable message goes to the separate error view,
                    // formatted with the field label and the bound.
                    binding.providerNumberError.text = getString(R.string.please_enter_the_value_of_field, providerNumberField.label, minLength)
                    false
                } else {
                    providerNumberField.maxLength?.toInt()?.let { maxLength ->
                        if (secondInputTextLength > maxLength) {
                            // display error
                            binding.providerNumberInputLayout.error = " "
                            binding.providerNumberError.text = getString(R.string.please_enter_the_value_of_field_maximum, providerNumberField.label, maxLength)
                            false
                        } else {
                            true
                        }
                    }
                }
            }
        } ?: false

        // Same rules as the provider check; for example minLength 7 and text "12345" of length 5
        // gives the minimum message and false.
        val valid2 = binding.phoneNumberInputEditText.text?.length?.let { inputTextLength ->
            phoneNumberField.minLength?.toInt()?.let { minLength ->
                if (inputTextLength < minLength) {
                    // display error
                    binding.phoneNumberInputLayout.error = " "
                    binding.phoneNumberError.text = getString(R.string.please_enter_the_value_of_field, phoneNumberField.label, minLength)
                    false
                } else phoneNumberField.maxLength?.toInt()?.let { maxLength ->
                    if (inputTextLength > maxLength) {
                        // display error
                        binding.phoneNumberInputLayout.error = " "
                        binding.phoneNumberError.text = getString(R.string.please_enter_the_value_of_field_maximum, phoneNumberField.label, maxLength)
                        false
                    } else {
                        true
                    }
                }
            }
        } ?: false

        // Error views become visible only here; the text watcher hides them again on the next
        // edit.
        if (!valid1) binding.providerNumberError.visibility = View.VISIBLE
        if (!valid2) binding.phoneNumberError.visibility = View.VISIBLE

        if (valid1 && valid2) {
            // Finds the selected option by comparing the dropdown text with labels; first throws
            // NoSuchElementException when no label matches.
            countryCodes.first { it.label == binding.dropdown.text.toString() }.let {
                paramListViewModel.updateFieldValue(countryNumberField, it)
            }
            // Provider and number values are stored as options whose value and label are both the
            // raw input text.
            binding.providerNumberInputEditText.text.toString().let {
                CalvoViaOption(it, it).let {
                    paramListViewModel.updateFieldValue(providerNumberField, it)
                }
            }
            binding.phoneNumberInputEditText.text.toString().let {
                CalvoViaOption(it, it).let {
                    paramListViewModel.updateFieldValue(phoneNumberField, it)
                }
            }
            // Navigates only after all three values are written to the shared view model.
            paramListViewModel.goNext(findNavController())
        }
    }

    private fun addClearErrorWatcher(editText: TextInputEditText, textInputLayout: TextInputLayout, errorTextView: MaterialTextView) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit clears the layout error and the message and hides the error view, so an
            // error shows only until the user types again.
            override fun afterTextChanged(p0: Editable?) {

                textInputLayout.error = null
                errorTextView.text = null
                errorTextView.visibility = View.GONE
            }
        })
    }
}
