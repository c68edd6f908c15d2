package flags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.PageViewTracker
import app.registration.FormValidator
import app.registration.RegistrationButtonTracker
import app.registration.RegistrationErrorTracker
import app.registration.RegistrationFormTracker
import app.registration.RegistrationStatusSource
import app.registration.RegistrationSuccessTracker
import app.registration.RegistrationUseCase
import app.registration.model.RegistrationForm
import app.registration.model.RegistrationFormErrors
import app.registration.model.RegistrationResult
import app.textutil.ConsumableEvent
import app.textutil.addDisposable
import app.textutil.debounce
import com.oblera.hasznaltauto.features.registration.view.CityLoadState
import q9.a_2

/**
 * Registration screen state: form fields as two-way LiveData, a view state, and one-shot
 * navigation events.
 */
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
     * to disposables.e() before super.onCleared().
     */
    private val disposables = a_2()
    private val _viewState = MutableLiveData<CityLoadState>()
    val viewState: LiveData<CityLoadState>
        get() = _viewState
    private val _navigationEvent = MutableLiveData<ConsumableEvent<Boolean>>()
    val navigationEvent: LiveData<ConsumableEvent<Boolean>>
        get() = _navigationEvent
    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val phone = MutableLiveData<String?>()
    val password = MutableLiveData<String?>()
    val passwordConfirmation = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>(false)
    val termsAccepted = MutableLiveData<Boolean>(false)
    val privacyAccepted = MutableLiveData<Boolean>(false)

    /**
     * Cities load as soon as the model exists. loadCityList is public, so it can run again after
     * CityNetworkError.
     */
    init {
        loadCityList()
    }

    override fun onCleared() {
        disposables.e()
        super.onCleared()
    }

    fun loadCityList() {
        _viewState.o(CityLoadState.Loading)
        val disposable = debounce<List<String>?>(getCityList.getStatus())
            .m(p9.a_2.a())
            .p(
                { citiesList ->
                    _viewState.o(
                        CityLoadState.Loaded(
                            formValues = RegistrationForm(),
                            formErrors = RegistrationFormErrors(),
                            citiesList = citiesList!!
                        )
                    )
                },
                {
                    _viewState.o(CityLoadState.CityNetworkError)
                }
            )

        disposables.addDisposable(disposable)
    }

    fun onPageShown() {
        trackPageView.trackPageView("registration_page")
        trackFormViewed.trackFormViewed()
    }

    fun submitForm() {
        trackFormSubmit.trackButtonClick()
        // Snapshot of the Loaded state taken before Loading replaces it. The callbacks below copy
        // or restore this snapshot, because by then the live value is Loading.
        val viewState = viewState.value
        // The click is tracked even when the form isn't shown, but nothing is submitted.
        if (viewState !is CityLoadState.Loaded) return
        val registerForm = buildForm()
        val errors = validateForm.validate(registerForm)
        // Non-null errors mean the form is invalid: they are shown inline and no request is sent.
        if (errors != null) {
            _viewState.o(
                viewState.copy(
                    formValues = registerForm,
                    formErrors = errors
                )
            )
            trackFormError.trackError("Invalid form")
            return
        }

        _viewState.o(CityLoadState.Loading)
        val disposable = debounce<RegistrationResult>(createUser.submit(registerForm))
            .m(p9.a_2.a())
            .p(
                { result ->
                    when (result) {
                        is RegistrationResult.ValidationFailed -> {
                            trackFormError.trackError("Invalid form")
                            _viewState.o(
                                viewState.copy(
                                    formValues = registerForm,
                                    formErrors = result.errors
                                )
                            )
                        }

                        RegistrationResult.Success -> {
                            trackFormSuccess.trackSuccess()
                            _viewState.o(CityLoadState.Success)
                        }

                        RegistrationResult.NetworkError -> {
                            trackFormError.trackError("Network error")
                            // A network error both emits a navigation event and puts the
                            // pre-submit form back.
                            _navigationEvent.o(ConsumableEvent(true))
                            // restore the form as it was before submitting
                            _viewState.o(viewState)
                        }
                    }

                },
                {
                    // This handler sends only the navigation event and leaves the view state
                    // untouched.
                    _navigationEvent.o(ConsumableEvent(true))
                }
            )

        disposables.addDisposable(disposable)
    }

    /**
     * Null field values pass through unchanged, and the validator decides whether they are errors.
     */
    private fun buildForm(): RegistrationForm {
        return RegistrationForm(
            firstName.value,
            lastName.value,
            email.value,
            phone.value,
            password.value,
            passwordConfirmation.value,
            loading.value,
            termsAccepted.value,
            privacyAccepted.value
        )
    }
}
