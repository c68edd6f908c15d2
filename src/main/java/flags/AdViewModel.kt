/*
 * Runs a registration screen: at construction it loads a list through getCityList and publishes
 * the outcome as a CityLoadState in viewState, and submitForm validates and sends the form held in
 * the separate MutableLiveData fields. Every subscription observes on the Android main thread and
 * is kept in disposables until onCleared. viewState goes from Loading to Loaded or
 * CityNetworkError, and a submit takes a Loaded state through Loading to Success or back to a
 * Loaded copy. Tracker calls fire on page display, button click, form errors, general errors and
 * success.
 */
package flags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking.PageViewTracker
import app.registration.FormValidator
import app.registration.RegistrationButtonTracker
import app.registration.RegistrationErrorTracker
import app.registration.RegistrationFormTracker
import app.registration.RegistrationStatusSource
import app.registration.RegistrationSuccessTracker
import app.registration.RegistrationUseCase
import app.registration.model.RegistrationFormValues
import app.registration.model.RegistrationFormErrors
import app.registration.model.RegistrationResult
import app.textutil.ConsumableEvent
import app.textutil.addDisposable
import app.textutil.debounce
import com.oblera.hasznaltauto.features.registration.view.CityLoadState
import com.oblera.hasznaltauto.data.Settlement
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class AdViewModel(
    private val createUser: RegistrationUseCase,
    private val validateForm: FormValidator,
    private val getCityList: RegistrationStatusSource,
    private val trackPageView: PageViewTracker,
    private val trackFormViewed: RegistrationFormTracker,
    private val trackFormSubmit: RegistrationButtonTracker,
    private val trackFormSuccess: RegistrationSuccessTracker,
    private val trackFormError: RegistrationErrorTracker
) : ViewModel() {

    /**
     * Subscriptions from loadCityList and submitForm are added here, and onCleared hands them all
     * to disposables.clear() before super.onCleared().
     */
    private val disposables = CompositeDisposable()
    /**
     * Only this class writes the state; observers get the read-only viewState below.
     */
    private val _viewState = MutableLiveData<CityLoadState>()
    val viewState: LiveData<CityLoadState>
        get() = _viewState
    /**
     * Gets a fresh ConsumableEvent holding true after a GeneralError result or a stream error.
     */
    private val _navigationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val navigationEvent: LiveData<ConsumableEvent<Boolean>>
        get() = _navigationEvent
    /**
     * These inputs are read only by buildForm at submit time; text fields start null and the three
     * consent flags start false.
     */
    val email = MutableLiveData<String?>()
    val emailConfirmation = MutableLiveData<String?>()
    val name = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val passwordConfirmation = MutableLiveData<String?>()
    val city = MutableLiveData<String?>()
    val termsAccepted = MutableLiveData<Boolean>(false)
    val partnersConsent = MutableLiveData<Boolean>(false)
    val marketingConsent = MutableLiveData<Boolean>(false)

    /**
     * viewState already holds Loading before any observer attaches.
     */
    init {
        loadCityList()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Can be called again, for example after CityNetworkError; each call resets the state to
     * Loading and adds another subscription to disposables.
     */
    fun loadCityList() {
        _viewState.value = CityLoadState.Loading
        // A result becomes Loaded with empty form values and errors, so earlier input shown in
        // viewState is replaced.
        val disposable = getCityList.getStatus().debounce()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { citiesList ->
                    _viewState.value =
                        CityLoadState.Loaded(
                            formValues = RegistrationFormValues(),
                            formErrors = RegistrationFormErrors(),
                            cities = citiesList!!
                        )
                },
                {
                    // Every failure of the list stream lands here, and the throwable is not kept.
                    _viewState.value = CityLoadState.CityNetworkError
                }
            )

        disposables.addDisposable(disposable)
    }

    fun onPageShown() {
        trackPageView.trackPageView("registration_page")
        trackFormViewed.trackFormViewed()
    }

    /**
     * The click is tracked before the state check, so it is recorded even when the submit is
     * ignored.
     */
    fun submitForm() {
        trackFormSubmit.trackButtonClick()
        val viewState = viewState.value
        // While a request is in flight the state is Loading, so a repeated tap returns here.
        if (viewState !is CityLoadState.Loaded) return
        val registerForm = buildForm()
        // A non-null result means local validation failed, and the request is never sent.
        val errors = validateForm.validate(registerForm)
        if (errors != null) {
            // The copy keeps the loaded cities and shows the entered values beside the errors.
            _viewState.value =
                viewState.copy(
                    formValues = registerForm,
                    formErrors = errors
                )
            trackFormError.trackError("Invalid form")
            return
        }

        // The local viewState still holds the Loaded snapshot read above, which the callbacks copy
        // or restore.
        _viewState.value = CityLoadState.Loading
        val disposable = createUser.submit(registerForm).debounce()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    when (result) {
                        is RegistrationResult.ValidationFailed -> {
                            trackFormError.trackError("Invalid form")
                            _viewState.value =
                                viewState.copy(
                                    formValues = registerForm,
                                    formErrors = result.errors
                                )
                        }

                        RegistrationResult.Success -> {
                            trackFormSuccess.trackSuccess()
                            // Success replaces the form state and sets no navigationEvent.
                            _viewState.value = CityLoadState.Success
                        }

                        RegistrationResult.GeneralError -> {
                            trackFormError.trackError("Network error")
                            _navigationEvent.value = ConsumableEvent(true)
                            // restore the form as it was before submitting
                            _viewState.value = viewState
                        }
                    }

                },
                {
                    // This handler sends the navigation event and puts the pre-submit form back.
                    _navigationEvent.value = ConsumableEvent(true)
                    _viewState.value = viewState
                }
            )

        disposables.addDisposable(disposable)
    }

    /**
     * Arguments are positional, so their order must match RegistrationFormValues; null text values
     * pass through as null.
     */
    private fun buildForm(): RegistrationFormValues {
        return RegistrationFormValues(
            email.value,
            emailConfirmation.value,
            name.value,
            password.value,
            passwordConfirmation.value,
            city.value,
            termsAccepted.value,
            partnersConsent.value,
            marketingConsent.value
        )
    }
}
