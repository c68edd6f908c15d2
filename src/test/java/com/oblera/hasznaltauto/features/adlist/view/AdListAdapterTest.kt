/*
 * Adds pages to the result-list adapter and counts its rows. A page followed by a next page gets a
 * trailing ProgressBarItem, and adding a last page removes it. Trace: two items plus the loading
 * row make 3. One more item without a next page replaces the loading row, so the count stays at 3
 * with no ProgressBarItem left.
 */
package com.oblera.hasznaltauto.features.adlist.view

import com.oblera.hasznaltauto.data.adlist.AdListItem
import com.oblera.hasznaltauto.data.adlist.ProgressBarItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The result list (J08) shows a loading row after a page only while a next page is linked. */
@RunWith(RobolectricTestRunner::class)
class AdListAdapterTest {

    @Test
    fun loadingRowFollowsOnlyPagesWithANextPage() {
        val adapter = AdListAdapter(null)
        adapter.addPage(listOf(AdListItem(), AdListItem()), true)
        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.getItem(2) is ProgressBarItem)

        adapter.addPage(listOf(AdListItem()), false)
        assertEquals(3, adapter.itemCount)
        assertTrue((0 until adapter.itemCount).none { adapter.getItem(it) is ProgressBarItem })
    }
}
