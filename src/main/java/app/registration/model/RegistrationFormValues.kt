package app.registration.model

/** What the registration form holds when it is submitted; the validator decides what is missing. */
data class RegistrationFormValues(
    val email: String? = null,
    val emailConfirmation: String? = null,
    val name: String? = null,
    val password: String? = null,
    val passwordConfirmation: String? = null,
    val city: String? = null,
    val termsAccepted: Boolean? = false,
    val partnersConsent: Boolean? = false,
    val marketingConsent: Boolean? = false,
)
