/*
 * Fixed kinds are singleton objects; FieldMessage is a data class, so two server messages are
 * equal when their text is.
 */
package validation

/**
 * A form field's validation result as the registration screen shows it: a fixed kind (each with its
 * own text) or the server's own message for the field.
 */
sealed class ErrorMessage {
    object BlankMessage : ErrorMessage()
    object Invalid : ErrorMessage()
    object Missing : ErrorMessage()
    object Mismatch : ErrorMessage()
    object Unavailable : ErrorMessage()
    data class FieldMessage(val text: String) : ErrorMessage()
}
