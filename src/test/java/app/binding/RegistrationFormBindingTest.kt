/*
 * Inflates fragment_registration and binds it to an AdViewModel built from the registration use
 * case, validator, status source and trackers. It then types into each EditText and reads the view
 * model's values back, proving two-way binding reaches the right one. The fake repository returns
 * no settlements and never answers, so nothing else changes the form.
 */
package app.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import app.registration.FormValidator
import app.registration.RegistrationButtonTracker
import app.registration.RegistrationErrorTracker
import app.registration.RegistrationFormTracker
import app.registration.RegistrationStatusSource
import app.registration.RegistrationSuccessTracker
import app.registration.RegistrationUseCase
import app.tracking.PageViewTracker
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.Settlement
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import flags.AdViewModel
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RegistrationRepository
import retrofit2.Response

// J26: each field of fragment_registration feeds its own form value (e-mail, again, name, password,
// again, city, terms), so validation and the request see what the user typed where.
@RunWith(RobolectricTestRunner::class)
class RegistrationFormBindingTest {

    private val repository = object : RegistrationRepository {
        override fun getSettlements() = emptyList<Settlement>()
        // Single.never() neither emits nor fails, so status and register calls leave the form
        // alone.
        override fun getRegistrationStatus(): Single<List<Settlement>> = Single.never()
        override fun register(registrationData: RegistrationDto): Single<Response<ResponseBody>> = Single.never()
    }

    @Test
    fun typedFieldsLandInTheirFormValues() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar,
        )
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_registration, null)
        // Binding names differ from the values they reach: emailInput and phoneInput feed the
        // e-mail and its repeat, priceInput and priceNote the passwords, dropdown the city,
        // optionCheck the terms.
        val binding = AdFormBinding(null, root)
        val tracker = AnalyticsTracker()
        val viewModel = AdViewModel(
            RegistrationUseCase(repository), FormValidator(repository), RegistrationStatusSource(repository),
            PageViewTracker(), RegistrationFormTracker(tracker), RegistrationButtonTracker(tracker),
            RegistrationSuccessTracker(tracker), RegistrationErrorTracker(tracker),
        )
        binding.setViewModel(viewModel)
        binding.executePendingBindings()

        // Views and texts are paired by position, so this order must follow the asserts below.
        listOf<EditText>(binding.emailInput, binding.phoneInput, binding.nameInput, binding.priceInput, binding.priceNote, binding.dropdown)
            .zip(listOf("a@example.hu", "b@example.hu", "Név", "jelszo1", "jelszo2", "1011 Budapest"))
            .forEach { (field, text) -> field.setText(text) }
        // Only the terms box is ticked; marketing consent is left untouched and must stay false.
        binding.optionCheck.isChecked = true

        // Each field gets a distinct text, including the two e-mails and passwords, so a view
        // wired to the wrong value fails.
        assertEquals("a@example.hu", viewModel.email.value)
        assertEquals("b@example.hu", viewModel.emailConfirmation.value)
        assertEquals("Név", viewModel.name.value)
        assertEquals("jelszo1", viewModel.password.value)
        assertEquals("jelszo2", viewModel.passwordConfirmation.value)
        assertEquals("1011 Budapest", viewModel.city.value)
        assertEquals(true, viewModel.termsAccepted.value)
        assertEquals(false, viewModel.marketingConsent.value)
    }
}
