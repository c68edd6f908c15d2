package com.oblera.hasznaltauto.network.error

/**
 * Custom error regarding Network module
 */
sealed class NetworkErrorReason {
    /**
     * Error which occurs by connection problems, where the connection can not be established with the server
     */
    object ConnectionError: NetworkErrorReason()

    /**
     * Error which occurs by an internal server error.
     */
    object InternalServerError: NetworkErrorReason()

    /**
     * Error which occurs when the app version is no longer supported.
     */
    class UnsupportedVersion (val serverMessage: String? = null): NetworkErrorReason()

    /**
     * Error which occurs by an unknown error.
     */
    object UnknownError: NetworkErrorReason()
}
