/*
 * A base entry set whose contains and remove are final. They pass straight to matchesEntry and
 * removeEntry, which subclasses implement against star-projected Map.Entry so that any entry can
 * be tested.
 */
package app.collect

import kotlin.collections.AbstractMutableSet

internal abstract class AbstractEntrySet : AbstractMutableSet<MutableMap.MutableEntry<Any?, Any?>>() {

    final override fun contains(element: MutableMap.MutableEntry<Any?, Any?>): Boolean =
        containsEntry(element)

    fun containsEntry(element: Map.Entry<*, *>): Boolean {
        return matchesEntry(element)
    }

    abstract fun matchesEntry(entry: Map.Entry<*, *>): Boolean

    final override fun remove(element: MutableMap.MutableEntry<Any?, Any?>): Boolean {
        return removeEntry(element)
    }

    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean
}
