/*
 * Sealed, so a when over it must cover all three cases; EditFieldIdle is a single object, while
 * the two failure states are data classes compared by their payload.
 */
package app.forms.state

import app.network.error.ApiError
import app.network.error.ErrorMessage

/**
 * State of one edited field: idle, refused by validation (with its message), or failed on the
 * server (with the error type).
 */
sealed interface EditFieldState {
    data object EditFieldIdle : EditFieldState
    data class EditFieldInvalid(val message: ErrorMessage) : EditFieldState
    data class EditFieldError(val type: ApiError) : EditFieldState
}
