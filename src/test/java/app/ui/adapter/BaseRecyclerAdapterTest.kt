/*
 * Exercises BaseRecyclerAdapter's filtering and selection through a minimal subclass whose items
 * are name/zip pairs. The Filter runs asynchronously and hands its result back on the main looper,
 * so each query goes through filterAndWait before itemCount and getItem are read. Selection is
 * checked separately and by position only; view creation and binding are never reached.
 */
package app.ui.adapter

import android.os.Looper
import android.view.ViewGroup
import android.widget.Filter
import app.textutil.TextHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerAdapterTest {

    /** Cities keyed by their folded name, with the zip code as secondary key. */
    private class CityAdapter : BaseRecyclerAdapter(null) {
        /**
         * The primary key is the folded name, so an accented query also matches unaccented text
         * inside other names.
         */
        override fun getSearchKey(o: Any): String = TextHelper.normalizeForSearch((o as Pair<*, *>).first as String, false)
        override fun getSecondarySearchKey(o: Any): String = (o as Pair<*, *>).second as String
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = throw UnsupportedOperationException()
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) = Unit
    }

    /**
     * Robolectric keeps the main looper paused, so the filter's result can only be published when
     * this loop idles it. The short await lets the worker thread progress between idles and
     * returns as soon as the listener counts down.
     */
    private fun BaseRecyclerAdapter.filterAndWait(query: String?) {
        val done = CountDownLatch(1)
        filter.filter(query, Filter.FilterListener { done.countDown() })
        while (done.count > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            done.await(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Reads the filtered view, not the full list, since itemCount and getItem reflect the last
     * published filter result.
     */
    private fun BaseRecyclerAdapter.names() = (0 until itemCount).map { (getItem(it) as Pair<*, *>).first }

    @Test
    fun filterRanksPrefixThenContainsThenSecondaryKeyAccentFolded() {
        val adapter = CityAdapter()
        adapter.setItems(
            listOf("Budapest" to "1011", "Szentendre" to "2000", "Érd" to "2030", "Berettyóújfalu" to "4100", "Pécs" to "7600"),
            true
        )

        // "Ér" folds to "er": Érd starts with it, Berettyóújfalu has it inside, 2030 doesn't count.
        adapter.filterAndWait("Ér")
        assertEquals(listOf("Érd", "Berettyóújfalu"), adapter.names())

        // A zip code matches only through the secondary key.
        adapter.filterAndWait("20")
        // Both zips starting with 20 match through the secondary key while no name contains it,
        // and the two come back in their original list order.
        assertEquals(listOf("Szentendre", "Érd"), adapter.names())

        // A query that matches nothing empties the list; clearing it brings every item back.
        adapter.filterAndWait("xyz")
        assertTrue(adapter.isEmpty)
        // An empty query counts as no filter, so all five items return.
        adapter.filterAndWait("")
        assertEquals(5, adapter.itemCount)
    }

    @Test
    fun selectionTogglesByPosition() {
        val adapter = CityAdapter()
        adapter.setItems(listOf("Győr" to "9000", "Eger" to "3300"), true)

        adapter.toggleSelection(1)
        assertEquals(setOf(1), adapter.selectedItems)
        adapter.toggleSelection(0)
        // Toggling an already selected position removes it, leaving only 0 in the set.
        adapter.toggleSelection(1)
        assertEquals(setOf(0), adapter.selectedItems)
        adapter.clearSelection()
        assertFalse(adapter.selectedItems.contains(0))
    }
}
