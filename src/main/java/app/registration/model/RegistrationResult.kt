/*
 * Outcome of a registration attempt: success, field errors, or a general failure.
 */
package app.registration.model

sealed class RegistrationResult {
    object Success : RegistrationResult()
    data class ValidationFailed(val errors: RegistrationFormErrors) : RegistrationResult()
    object GeneralError : RegistrationResult()
}
