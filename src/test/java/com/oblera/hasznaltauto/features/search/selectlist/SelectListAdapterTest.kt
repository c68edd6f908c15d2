/*
 * Tests SelectListAdapter directly, without an activity. One test builds a brand with its models,
 * binds a holder by hand and clicks its checkbox. The other runs the adapter's filter and drains
 * the main looper, because the filter publishes its result there.
 */
package com.oblera.hasznaltauto.features.search.selectlist

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import model.SelectListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Rules of the select list (J07): in multiple mode a brand's check follows into its models; the
 * search box ranks names starting with the query before names containing it.
 */
@RunWith(RobolectricTestRunner::class)
class SelectListAdapterTest {

    /**
     * Inflating Material widgets needs a MaterialComponents theme, so the application context is
     * wrapped in one.
     */
    private val context = android.view.ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * Each model gets the brand's key as its third argument and is added as that brand's child.
     */
    private fun brand(key: String, label: String, vararg models: Pair<String, String>) =
        SelectListItem(key, label).apply { models.forEach { addChild(SelectListItem(it.first, it.second, key)) } }

    @Test
    fun checkingABrandChecksItsModels() {
        val opel = brand("opel", "Opel", "astra" to "Astra", "corsa" to "Corsa")
        // The flat list holds the brand first, then its models, with no prior selection.
        val adapter = SelectListAdapter(context, listOf(opel) + opel.children, emptySet<String>(), true)
        val parent = FrameLayout(context)
        val holder = adapter.onCreateViewHolder(parent, 0)

        adapter.bindItem(holder, 0)
        holder.checkBox.performClick()
        assertEquals(setOf("opel", "astra", "corsa"), adapter.selectedKeys)

        // Binding again refreshes the holder, so the second click unchecks the brand and its
        // models.
        adapter.bindItem(holder, 0)
        holder.checkBox.performClick()
        assertEquals(emptySet<String>(), adapter.selectedKeys)
    }

    @Test
    fun searchRanksPrefixMatchesFirstAndSingleModeOffersAny() {
        val items = listOf(SelectListItem("1", "Alfa Romeo"), SelectListItem("2", "Škoda"), SelectListItem("3", "Rover"))
        val adapter = SelectListAdapter(context, items, null, true)
        // With a null selection, an item keyed "any" is put first, ahead of the given items.
        assertEquals("any", adapter.getItem(0).key)

        adapter.filter.filter("ro")
        // The filter delivers its result on the main looper, so the looper is drained before the
        // items are read.
        ShadowLooper.idleMainLooper()
        // "ro" starts "Rover" and occurs inside "Alfa Romeo", so the prefix match comes first. The
        // non-matching item and the "any" item are left out.
        assertEquals(listOf("Rover", "Alfa Romeo"), (0 until adapter.itemCount).map { adapter.getItem(it).label })
    }
}
