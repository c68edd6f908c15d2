/*
 * Contract for converting any thrown failure of an API call into an ApiError.
 */
package app.network.error

/**
 * Turns a failure of an API call into the app's ApiError; ErrorMapper is the implementation.
 */
interface ErrorHandler {
    fun map(throwable: Throwable): ApiError
}
