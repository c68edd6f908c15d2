/*
 * Keeps insertion order for a set by storing, for each element in map, a LinkNode with its prev
 * and next elements, plus the first and last elements. add and remove build a new
 * PersistentLinkedSet from the updated map and ends; adding a present element or removing an
 * absent one returns this.
 */
package app.collections.persistent

import K9.i_2
import Y.f_2
import a0.d_2

class PersistentLinkedSet<T>(
    private val first: Any?,
    private val last: Any?,
    private val map: d_2<T, LinkNode>
) : i_2<T>(), f_2<T> {

    override val size: Int
        get() = map.size

    override fun add(element: T): f_2<T> {
        if (map.containsKey(element)) {
            return this
        }
        //the set was empty
        if (isEmpty()) {
            //element will be both first and last
            val m = map.t(element, LinkNode())
            return PersistentLinkedSet(element, element, m)
        }
        // For a non-empty set, last must be a key in map or the !! throws; its node gets element
        // as next.
        val lastNode = map[last]!!
        val updatedLast = map.t(last as T, lastNode.withNext(element))
        val updatedNode = updatedLast.t(element, LinkNode(prev = last))
        return PersistentLinkedSet(first, element, updatedNode)
    }

    override fun contains(element: T): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<T> {
        return PersistentLinkedSetIterator(first, map)
    }

    override fun remove(element: T): f_2<T> {
        val node = map[element] ?: return this
        var newMap = map.u(element)
        if (node.hasPrev()) {
            val prev = newMap[node.prev]!!
            newMap = newMap.t(node.prev as T, prev.withNext(node.next))
        }
        if (node.hasNext()) {
            val next = newMap[node.next]!!
            newMap = newMap.t(node.next as T, next.withPrev(node.prev))
        }
        // Removing the head makes its next element first, and removing the tail makes its prev
        // element last; for a, b, c, removing a leaves b first.
        val newFirst = if (node.hasPrev()) first else node.next
        val newLast = if (node.hasNext()) last else node.prev
        return PersistentLinkedSet(newFirst, newLast, newMap)
    }

    companion object {
        private val EMPTY= PersistentLinkedSet<Nothing>(c0.c_2.a, c0.c_2.a,  d_2.d.a())

        public fun <T> getEmpty(): f_2<T> = EMPTY as f_2<T>
    }
}
