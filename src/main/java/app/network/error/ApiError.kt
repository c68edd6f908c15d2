/*
 * Closed set of API failure kinds, each carrying an optional server message, except
 * ValidationError, which carries the parsed per-field error list instead.
 */
package app.network.error

import com.oblera.hasznaltauto.network.error.ErrorDto

sealed class ApiError(val message: String?) {

    class BadRequest(message: String?) : ApiError(message)

    /**
     * Passes a null message up, so callers read errors rather than message.
     */
    class ValidationError(val errors: List<ErrorDto>?) : ApiError(null)

    class UpgradeRequired(message: String?) : ApiError(message)

    class Forbidden(message: String?) : ApiError(message)

    class NotFound(message: String?) : ApiError(message)

    class ServiceUnavailable(message: String?) : ApiError(message)

    class UnknownError(message: String? = null) : ApiError(message)

    /** Mapped from I/O failures. */
    class NetworkUnavailable(message: String? = null) : ApiError(message)
}
