/*
 * Screen states for error display, ranging from idle and loading to server or per-field messages.
 */
package app.network.error

sealed class ErrorMessage {
    object Idle : ErrorMessage()
    object Loading : ErrorMessage()
    object Empty : ErrorMessage()
    object Content : ErrorMessage()
    object BlankMessage : ErrorMessage()
    data class ServerError(val message: String) : ErrorMessage()
    /** A field's own message from the server's validation answer. */
    data class FieldMessage(val message: String) : ErrorMessage()

    /**
     * Singleton states print as their simple class name, for example Loading.
     */
    override fun toString(): String {
        return javaClass.simpleName
    }
}
