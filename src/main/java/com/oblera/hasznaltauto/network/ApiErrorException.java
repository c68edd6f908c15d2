/*
 * Throwable with a fixed message, recorded to Crashlytics for each handled unsuccessful response.
 */
package com.oblera.hasznaltauto.network;

public final class ApiErrorException extends Throwable {
    public ApiErrorException() {
        super("ApiErrorException");
    }
}
