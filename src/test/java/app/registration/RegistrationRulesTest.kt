/*
 * Checks the registration rules at two levels. The use case submits to an in-process stub server,
 * while the local validator and the view model refuse a bad form before any request.
 * ServerRepository meets the repository contract with plain OkHttp calls. setUp loads the
 * settlement list once so the validator and the use case can resolve a city string to a
 * settlement. The register counter lets the view model test prove that nothing was sent.
 */
package app.registration

import android.os.Looper
import app.registration.model.RegistrationFormValues
import app.registration.model.RegistrationResult
import app.tracking.PageViewTracker
import analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.Settlement
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import com.oblera.hasznaltauto.features.registration.view.CityLoadState
import flags.AdViewModel
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.RegistrationRepository
import retrofit2.Response
import stub.server.StubServer
import validation.ErrorMessage

@RunWith(RobolectricTestRunner::class)
class RegistrationRulesTest {

    /** The repository's contract over plain HTTP to the stub server; counts the register calls. */
    private class ServerRepository(private val baseUrl: String) : RegistrationRepository {
        private val http = OkHttpClient()
        /**
         * Stays empty until getRegistrationStatus has run; getSettlements returns whatever the
         * last load stored.
         */
        private var settlements: List<Settlement> = emptyList()
        var registerCalls = 0

        override fun getSettlements() = settlements

        /**
         * Fetches the flat settlement list and parses it with a runtime List of Settlement type
         * token, since the generic type would otherwise be erased. The result is kept as a side
         * effect when the Single runs.
         */
        override fun getRegistrationStatus(): Single<List<Settlement>> = Single.fromCallable {
            val body = http.newCall(Request.Builder().url(baseUrl + "config/telepulesekFlatLista").build()).execute().body!!.string()
            Gson().fromJson<List<Settlement>>(body, TypeToken.getParameterized(List::class.java, Settlement::class.java).type)
                .also { settlements = it }
        }

        /**
         * Posts the DTO as JSON and counts every call, including calls the server refuses.
         */
        override fun register(registrationData: RegistrationDto): Single<Response<ResponseBody>> = Single.fromCallable {
            registerCalls++
            val raw = http.newCall(
                Request.Builder().url(baseUrl + "registration")
                    .post(Gson().toJson(registrationData).toRequestBody("application/json".toMediaType())).build()
            ).execute()
            val body = raw.body!!
            // Rewraps the raw OkHttp response as a Retrofit Response, as an error for non-2xx
            // codes, so the use case receives the same type Retrofit would give it.
            if (raw.isSuccessful) Response.success(body, raw) else Response.error(body, raw)
        }
    }

    private lateinit var server: StubServer
    private lateinit var repository: ServerRepository

    @Before
    fun setUp() {
        server = StubServer.start(0)
        repository = ServerRepository(server.baseUrl())
        // Blocks until the settlements are loaded, because city validation needs them.
        repository.getRegistrationStatus().blockingGet()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a form with matching confirmations and accepted terms, so only the e-mail, password
     * and city vary between cases.
     */
    private fun values(email: String, password: String, city: String) = RegistrationFormValues(
        email = email, emailConfirmation = email, name = "Próba Pál", password = password,
        passwordConfirmation = password, city = city, termsAccepted = true,
    )

    @Test
    fun serverFieldErrorsLandOnTheirFields() {
        // Taken e-mail, short password: the 422 list goes to the e-mail and password fields only.
        val result = RegistrationUseCase(repository).submit(values("teszt.elek@example.hu", "abc", "1011 Budapest")).blockingGet()
        // The cast fails if the server's 422 list did not come back as a validation failure.
        val errors = (result as RegistrationResult.ValidationFailed).errors
        assertTrue(errors.email is ErrorMessage.FieldMessage)
        assertTrue(errors.password is ErrorMessage.FieldMessage)
        assertNull(errors.name)
        assertNull(errors.city)

        // A valid form registers, and the new account is inactive until activated.
        val ok = RegistrationUseCase(repository).submit(values("uj.felhasznalo@example.hu", "Jelszo99", "6720 Szeged")).blockingGet()
        assertEquals(RegistrationResult.Success, ok)
        val account = server.store().findAccountByEmail("uj.felhasznalo@example.hu")
        // The stored account holds the id of the settlement resolved from the city string, 3 for
        // this one.
        assertEquals(3L, account.get("telepulesId").asLong)
        // Looking the account up with its password returns null, which is how the store shows it
        // is not yet active.
        assertNull(server.store().findAccount("uj.felhasznalo@example.hu", "Jelszo99"))
    }

    @Test
    fun localRulesRefuseBeforeAnyRequest() {
        // Each field is wrong in its own way: a blank e-mail, mismatched passwords, a city that is
        // not in the list, and terms left null. validate returns null only when the whole form
        // passes.
        val errors = FormValidator(repository).validate(
            RegistrationFormValues(email = " ", emailConfirmation = "a@example.hu", name = "X", password = "p1",
                passwordConfirmation = "p2", city = "9999 Sehol", termsAccepted = null)
        )!!
        assertEquals(ErrorMessage.BlankMessage, errors.email)
        assertEquals(ErrorMessage.Mismatch, errors.passwordMatch)
        assertEquals(ErrorMessage.Invalid, errors.city)
        assertEquals(ErrorMessage.Missing, errors.termsAccepted)
        assertNull(FormValidator(repository).validate(values("a@example.hu", "Jelszo99", "4024 Debrecen")))

        // Through the view model: an empty e-mail shows its error and sends nothing.
        val tracker = AnalyticsTracker()
        val viewModel = AdViewModel(
            RegistrationUseCase(repository), FormValidator(repository), RegistrationStatusSource(repository),
            PageViewTracker(), RegistrationFormTracker(tracker), RegistrationButtonTracker(tracker),
            RegistrationSuccessTracker(tracker), RegistrationErrorTracker(tracker),
        )
        // The view model loads settlements on its own. This loop waits up to five seconds, idling
        // the main looper, until the state reaches Loaded and the form can be submitted.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.viewState.value !is CityLoadState.Loaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The e-mail is left untouched, so its blank error is the only one expected.
        viewModel.password.value = "Jelszo99"
        viewModel.passwordConfirmation.value = "Jelszo99"
        viewModel.submitForm()
        // The cast shows the state stayed Loaded and now carries the form errors.
        val state = viewModel.viewState.value as CityLoadState.Loaded
        assertEquals(ErrorMessage.BlankMessage, state.formErrors.email)
        // Zero register calls shows the local check stopped the submit before it reached the
        // repository.
        assertEquals(0, repository.registerCalls)
    }
}
