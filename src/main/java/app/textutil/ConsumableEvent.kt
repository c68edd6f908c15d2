/*
 * Holds a value plus a consumed flag that the first read of content sets for good.
 */
package app.textutil

/**
 * A one-shot value for LiveData: content gives the value the first time it is read and null after,
 * so an observer that sees the event again (after a configuration change) doesn't act twice.
 */
class ConsumableEvent<out T>(private val value: T) {
    private var consumed = false

    val content: T?
        get() = if (consumed) null else value.also { consumed = true }
}
