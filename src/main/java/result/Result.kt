/*
 * Failure carries Nothing, so through covariance one Failure fits any Result<T>.
 */
package result

import app.network.error.ApiError

/**
 * Outcome of a repository call: the value, or the mapped API error.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: ApiError) : Result<Nothing>()
}
