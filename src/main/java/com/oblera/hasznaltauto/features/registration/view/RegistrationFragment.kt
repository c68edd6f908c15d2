/*
 * Drives the registration screen from the view model's viewState LiveData. Each state sets the
 * visibility of the progress bar, the form group and the status panel, and enables or disables
 * submit. A Loaded state also binds the field errors, the city list, the city validator and the
 * click handlers. onResume requests the city list and clears the success guard. Submit clears
 * dropdown focus, hides the keyboard and calls submitForm, and its outcome comes back through
 * viewState or as a dialog through navigationEvent.
 */
package com.oblera.hasznaltauto.features.registration.view

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.ActionPanelBinding
import app.binding.FilterFormBinding
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.registration.view.CityLoadState.CityNetworkError
import com.oblera.hasznaltauto.features.registration.view.CityLoadState.Loaded
import com.oblera.hasznaltauto.features.registration.view.CityLoadState.Loading
import com.oblera.hasznaltauto.features.registration.view.CityLoadState.Success
import com.oblera.hasznaltauto.manager.EventTracker
import dagger.hilt.android.AndroidEntryPoint
import flags.AdViewModel
import javax.inject.Inject
import app.textutil.TextHelper.clearErrorOnType
import app.textutil.KeyboardHelper
import app.textutil.TextHelper.setHtmlTextResource
import validation.ErrorMessage

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment(R.layout.fragment_registration) {

	val viewModel: AdViewModel by viewModels()

	@Inject
	lateinit var analyticsManager: EventTracker

	/**
	 * Set by dispatchSuccess so that repeated Success deliveries, such as LiveData replaying its
	 * last value to a new observer, track and navigate only once.
	 */
	private var successDispatched = false

	override fun onResume() {
		super.onResume()
		// Cleared here so that a Success seen after returning to this screen can navigate again.
		successDispatched = false
		// Cities are requested on every resume, not only the first, and the result arrives through
		// viewState.
		viewModel.loadCityList()
		analyticsManager.trackEventWithParams("registration_start")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val binding = FilterFormBinding.bind(view).also { it.setViewModel(viewModel) }
		binding.toolbar.apply {
			setNavigationIcon(R.drawable.ic_arrow_back)
			setNavigationOnClickListener { requireActivity().onBackPressed() }
		}
		binding.helperText.setHtmlTextResource(R.string.registration_remaining_characters)
		binding.counterText.setHtmlTextResource(R.string.registration_description)
		binding.optionCheck.setHtmlTextResource(R.string.registration_accept_policy)
		// Any event with non-null content shows the same processing-error dialog; the content
		// itself is never displayed.
		viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
			event.content?.let {
				MaterialAlertDialogBuilder(requireActivity())
					.setMessage(R.string.registration_processing_error)
					.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
					.show()
			}
		}
		// Every branch sets the same group of views, so each state fully overrides the previous
		// one.
		viewModel.viewState.observe(viewLifecycleOwner) { state ->
			when (state) {
				Loading -> binding.dispatchLoading()
				CityNetworkError -> binding.dispatchError()
				Success -> binding.dispatchSuccess()
				is Loaded -> binding.dispatchLoaded(state)
			}
		}
	}

	/**
	 * The status panel's secondary button retries the city load, and its main button leaves the
	 * screen.
	 */
	private fun FilterFormBinding.dispatchError() {
		phoneGroup.visibility = View.GONE
		progress.visibility = View.GONE
		submitButton.isEnabled = false
		ActionPanelBinding.bind(status.root).let {
			it.root.visibility = View.VISIBLE
			it.secondaryButton.setOnClickListener(::onRetryClicked)
			it.button.setOnClickListener(::onErrorBackClicked)
		}
	}

	/**
	 * The view updates run on every Success delivery; only the analytics event and the navigation
	 * are skipped after the first.
	 */
	private fun FilterFormBinding.dispatchSuccess() {
		phoneGroup.visibility = View.GONE
		progress.visibility = View.GONE
		status.root.visibility = View.GONE
		submitButton.isEnabled = false
		if (successDispatched) return
		successDispatched = true
		analyticsManager.trackEventWithParams("registration_submit")
		findNavController().navigate(R.id.action_registrationFragment_to_profileFragment)
	}

	/**
	 * Runs on every Loaded emission and replaces the adapter, the validator and the listeners each
	 * time. Each layout's error comes from formErrors, and a null error clears any earlier one.
	 */
	private fun FilterFormBinding.dispatchLoaded(state: Loaded) {
		phoneGroup.visibility = View.VISIBLE
		progress.visibility = View.GONE
		status.root.visibility = View.GONE
		submitButton.isEnabled = true

		emailLayout.apply {
			error = state.formErrors.email.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		emailInput.clearErrorOnType(emailLayout)

		phoneLayout.apply {
			// phoneLayout shows the emailMatch error, and priceLayout and priceNoteLayout below
			// show the password errors, so field roles follow these bindings, not the view ids.
			error = state.formErrors.emailMatch.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		phoneInput.clearErrorOnType(phoneLayout)

		nameLayout.apply {
			error = state.formErrors.name.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		nameInput.clearErrorOnType(nameLayout)

		priceLayout.apply {
			error = state.formErrors.password.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		priceInput.clearErrorOnType(priceLayout)

		priceNoteLayout.apply {
			error = state.formErrors.passwordMatch.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		priceNote.clearErrorOnType(priceNoteLayout)

		dropdownLayout.apply {
			error = state.formErrors.city.toErrorMessage()
			setHintTextAppearance(R.style.TextRegular)
		}
		dropdown.apply {
			// Entries are shown through toString, which is also the text the validator compares
			// against.
			setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, state.cities))
			// Tapping the dropdown clears a city error left behind by fixText.
			setOnClickListener { onClearErrorClicked(this@dispatchLoaded) }
			// Only settlement names offered by the adapter are accepted
			validator = object : AutoCompleteTextView.Validator {
				// Accepts only an exact match with one city's toString, and clears any earlier
				// city error each time it runs.
				override fun isValid(text: CharSequence): Boolean {
					dropdownLayout.error = null
					return state.cities.map { it.toString() }.contains(text)
				}

				// Called for text that isValid rejected. With cities A and B, typed "Ax" matches
				// neither, so the field is emptied and the invalid-city error is set.
				override fun fixText(invalidText: CharSequence): CharSequence {
					return if (state.cities.map { it.toString() }
							.contains(invalidText.toString())) invalidText.toString() else {
						dropdownLayout.error = getString(R.string.error_invalid_city)
						""
					}
				}
			}
		}

		noteText.apply {
			// The terms error has no input layout of its own, so it shows in noteText, which stays
			// hidden while there is no error.
			visibility = if (state.formErrors.termsAccepted.toErrorMessage() == null) View.GONE else View.VISIBLE
			text = state.formErrors.termsAccepted.toErrorMessage()
		}

		submitButton.setOnClickListener { onSubmitClicked(this) }
		// The general error appears as a dialog again on every Loaded emission that still carries
		// it.
		state.formErrors.general.toErrorMessage()?.let { message ->
			MaterialAlertDialogBuilder(requireActivity())
				.setMessage(message)
				.setPositiveButton(R.string.ok, ::onDialogOkClicked)
				.show()
		}
	}

	private fun FilterFormBinding.dispatchLoading() {
		phoneGroup.visibility = View.GONE
		progress.visibility = View.VISIBLE
		status.root.visibility = View.GONE
		submitButton.isEnabled = false
	}

	/**
	 * Fixed error kinds map to string resources, FieldMessage supplies its own text, and null
	 * yields null so that callers clear the error.
	 */
	private fun ErrorMessage?.toErrorMessage(): String? = when (this) {
		ErrorMessage.BlankMessage -> getString(R.string.error_blank)
		ErrorMessage.Invalid -> getString(R.string.error_invalid)
		ErrorMessage.Missing -> getString(R.string.error_missing)
		ErrorMessage.Mismatch -> getString(R.string.error_mismatch)
		ErrorMessage.Unavailable -> getString(R.string.error_unavailable)
		is ErrorMessage.FieldMessage -> this.text
		null -> null
	}

	/**
	 * The resulting states come back through the viewState observer.
	 */
	private fun onRetryClicked(view: View) = viewModel.loadCityList()

	private fun onErrorBackClicked(view: View) = requireActivity().onBackPressed()

	private fun onSubmitClicked(binding: FilterFormBinding) {
		// Losing focus makes AutoCompleteTextView run its validator on the city text before the
		// form is submitted.
		binding.dropdown.clearFocus()
		// The keyboard is hidden only when the view is attached and has a window token.
		view?.rootView?.windowToken?.let { KeyboardHelper.hideKeyboard(requireActivity(), it) }
		viewModel.submitForm()
	}

	private fun onDialogOkClicked(dialog: DialogInterface, which: Int) = dialog.dismiss()

	private fun onClearErrorClicked(binding: FilterFormBinding) {
		binding.dropdownLayout.error = null
	}
}
