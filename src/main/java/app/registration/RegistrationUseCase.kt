/*
 * Submits registration form values and turns the server reply into a RegistrationResult. The form
 * values become a RegistrationDto, which repository.register sends. Its response code then picks
 * Success, ValidationFailed or GeneralError. For a 422 reply, the error body is parsed as a JSON
 * list of field errors, and the server field names are mapped onto form fields. Any error in the
 * stream is returned as GeneralError rather than propagated.
 */
package app.registration

import validation.ErrorMessage
import app.registration.model.RegistrationFormErrors
import app.registration.model.RegistrationFormValues
import app.registration.model.RegistrationResult
import repository.RegistrationRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.Settlement
import com.oblera.hasznaltauto.data.user.ConsentsDto
import com.oblera.hasznaltauto.features.registration.model.RegistrationDto
import com.oblera.hasznaltauto.network.error.ErrorDto
import io.reactivex.rxjava3.core.Single

class RegistrationUseCase(
    private val repository: RegistrationRepository,
) {
    fun submit(values: RegistrationFormValues): Single<RegistrationResult> {
        // The DTO is built when submit is called, not on subscription, so settlements are looked
        // up once per call.
        val registrationData = values.toRegistrationDto()

        return repository
            .register(registrationData)
            .map { response ->
                when (response.code()) {
                    // Only 200 counts as success; any other code except 422 falls to GeneralError.
                    200 ->
                        RegistrationResult.Success

                    // Server fields "error", "felhasznalo", "nev", "jelszo" and "telepulesId" map
                    // to general, email, name, password and city. The match fields and
                    // termsAccepted are never set from the server.
                    422 -> {
                        val errors = parseErrorList(response.errorBody()?.string())
                        RegistrationResult.ValidationFailed(
                            RegistrationFormErrors(
                                general = errors.findErrorByField("error"),
                                email = errors.findErrorByField("felhasznalo"),
                                name = errors.findErrorByField("nev"),
                                password = errors.findErrorByField("jelszo"),
                                city = errors.findErrorByField("telepulesId"),
                            ),
                        )
                    }

                    else ->
                        RegistrationResult.GeneralError
                }
            }
            .onErrorReturn {
                // This sits after map, so exceptions thrown while parsing the 422 body also end up
                // as GeneralError.
                RegistrationResult.GeneralError
            }
    }

    private fun parseErrorList(json: String?): List<ErrorDto> {
        return Gson().fromJson(
            json?.trim(),
            TypeToken.getParameterized(List::class.java, ErrorDto::class.java).type,
        )
    }

    private fun List<ErrorDto>.findErrorByField(field: String): ErrorMessage? {
        // When a field appears more than once, only its first error is used.
        return firstOrNull { it.field == field }?.message?.let { ErrorMessage.FieldMessage(it) }
    }

    private fun findSettlementId(city: String?, cityList: List<Settlement>): Long {
        // Uses the same "zip name" format as FormValidator. If no settlement matches, or the city
        // is null, the result is 0.
        return cityList.firstOrNull { "${it.zipCode} ${it.name}" == city }?.id ?: 0
    }

    private fun RegistrationFormValues.toRegistrationDto(): RegistrationDto {
        // Null form fields are sent as empty strings. confirmationPassword is filled from
        // password, so the two always agree in the request. isPolicyAccepted is always true, and
        // partnersConsent feeds the analytics consent.
        return RegistrationDto(
            email = email.orEmpty(),
            name = name.orEmpty(),
            password = password.orEmpty(),
            confirmationPassword = password.orEmpty(),
            cityId = findSettlementId(city, repository.getSettlements()),
            isPolicyAccepted = true,
            consents =
                ConsentsDto(
                    analytics = partnersConsent,
                    marketing = marketingConsent,
                ),
        )
    }
}
