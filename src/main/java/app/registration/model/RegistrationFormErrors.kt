package app.registration.model

import validation.ErrorMessage

/** One error (or null) per form field; general is the server's error not tied to a field. */
data class RegistrationFormErrors(
    val general: ErrorMessage? = null,
    val email: ErrorMessage? = null,
    val emailMatch: ErrorMessage? = null,
    val name: ErrorMessage? = null,
    val password: ErrorMessage? = null,
    val passwordMatch: ErrorMessage? = null,
    val city: ErrorMessage? = null,
    val termsAccepted: ErrorMessage? = null,
)
