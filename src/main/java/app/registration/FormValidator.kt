/*
 * Checks registration form values field by field, using extension functions that each return an
 * ErrorMessage or null. validate collects these results into a RegistrationFormErrors. It returns
 * that object only when at least one field failed. Cities are checked against the repository's
 * settlements, written as "zip name", and the settlement list is fetched again on each validate
 * call.
 */
package app.registration

import validation.ErrorMessage
import app.registration.model.RegistrationFormErrors
import app.registration.model.RegistrationFormValues
import repository.RegistrationRepository
import com.oblera.hasznaltauto.data.Settlement

class FormValidator(private val repository: RegistrationRepository) {
    // Yields null when no field has an error
    fun validate(formValues: RegistrationFormValues): RegistrationFormErrors? =
        RegistrationFormErrors(
            email = formValues.email.validateRequiredText(),
            emailMatch = formValues.email.validateEmailMatch(formValues.emailConfirmation),
            name = formValues.name.validateNonBlankText(),
            password = formValues.password.validateNonEmpty(),
            passwordMatch = formValues.password.validatePasswordMatch(formValues.passwordConfirmation),
            city = formValues.city.validateCity(repository.getSettlements()),
            termsAccepted = formValues.termsAccepted.validateTermsAccepted(),
        ).takeIf {
            // Only these seven fields are checked, and validate never sets general, so it cannot
            // trigger a non-null result.
            listOf(
                it.email,
                it.emailMatch,
                it.name,
                it.password,
                it.passwordMatch,
                it.city,
                it.termsAccepted,
            ).any { error -> error != null }
        }

    @Suppress("ReturnCount")
    fun String?.validateRequiredText(): ErrorMessage? {
        val value = this

        // Blank input fails here: null, "" and "   " all return BlankMessage.
        if (value.isNullOrBlank()) {
            return ErrorMessage.BlankMessage
        }

        return null
    }

    @Suppress("ReturnCount")
    fun String?.validateNonBlankText(): ErrorMessage? {
        val value = this

        if (value.isNullOrBlank()) {
            return ErrorMessage.BlankMessage
        }

        return null
    }

    @Suppress("ReturnCount")
    fun String?.validateNonEmpty(): ErrorMessage? {
        val value = this

        // Only null or "" fails. A password of "   " passes, unlike the blank checks used for
        // email and name.
        if (value.isNullOrEmpty()) {
            return ErrorMessage.BlankMessage
        }

        return null
    }

    @Suppress("ReturnCount")
    fun String?.validateEmailMatch(emailConfirmation: String?): ErrorMessage? {
        val confirmation = emailConfirmation

        // The confirmation is checked first, so an empty confirmation reports BlankMessage even
        // when the email is also empty.
        if (confirmation.isNullOrBlank()) {
            return ErrorMessage.BlankMessage
        }

        if (this != confirmation) {
            return ErrorMessage.Mismatch
        }

        return null
    }

    @Suppress("ReturnCount")
    fun String?.validatePasswordMatch(passwordConfirmation: String?): ErrorMessage? {
        val confirmation = passwordConfirmation

        // Here only null or "" counts as blank, matching the password's own non-empty rule.
        if (confirmation.isNullOrEmpty()) {
            return ErrorMessage.BlankMessage
        }

        if (this != confirmation) {
            return ErrorMessage.Mismatch
        }

        return null
    }

    @Suppress("ReturnCount")
    fun String?.validateCity(cityList: List<Settlement>): ErrorMessage? {
        val value = this

        if (value.isNullOrBlank()) {
            return ErrorMessage.BlankMessage
        }

        // Each settlement is formatted as zipCode, a space, then name. For example, zip 1011 and
        // name X give "1011 X", and the input must equal that exactly.
        if (value !in cityList.map { "${it.zipCode} ${it.name}" }) {
            return ErrorMessage.Invalid
        }

        return null
    }

    @Suppress("ReturnCount")
    fun Boolean?.validateTermsAccepted(): ErrorMessage? {
        // Both null and false return Missing.
        if (this != true) {
            return ErrorMessage.Missing
        }

        return null
    }
}
