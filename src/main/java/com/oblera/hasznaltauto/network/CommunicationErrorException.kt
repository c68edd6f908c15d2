/*
 * Wraps a lower-level failure under a fixed message, keeping it as cause.
 */
package com.oblera.hasznaltauto.network

class CommunicationErrorException(cause: Throwable) : Throwable("CommunicationErrorException", cause) { }
