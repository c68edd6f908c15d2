/*
 * Turns a thrown failure into an ApiError. I/O failures become NetworkUnavailable, HTTP failures
 * are sorted by status code with the error body's message attached, and anything else becomes
 * UnknownError.
 */
package app.network.error

import java.io.IOException
import java.net.HttpURLConnection
import retrofit2.HttpException

class ErrorMapper : ErrorHandler {
    override fun map(throwable: Throwable): ApiError {
        return when (throwable) {
            is IOException -> ApiError.NetworkUnavailable()
            is HttpException -> {
                // The body is read once here and shared by extractMessage and, for 422,
                // parseErrors.
                val body = throwable.response()?.errorBody()?.string()
                val message = body?.extractMessage()
                when (throwable.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> ApiError.BadRequest(message)
                    HttpURLConnection.HTTP_FORBIDDEN -> ApiError.Forbidden(message)
                    HttpURLConnection.HTTP_NOT_FOUND -> ApiError.NotFound(message)
                    HttpURLConnection.HTTP_UNAVAILABLE -> ApiError.ServiceUnavailable(message)
                    426 -> ApiError.UpgradeRequired(message)
                    // A 422 keeps the parsed error list and drops the single message.
                    422 -> ApiError.ValidationError(body?.parseErrors())
                    else -> ApiError.UnknownError(message)
                }
            }
            else -> ApiError.UnknownError()
        }
    }
}
