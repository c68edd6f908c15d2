/*
 * Throwable subclass that carries only a message string and no cause.
 */
package ads.core

class AdError(message: String) : Throwable(message)
