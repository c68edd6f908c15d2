/*
 * Checks SearchParams, the per-category store that the count and list requests are built from,
 * using a form config parsed by Gson. Every test registers the bricks under a category name of its
 * own, so values left by one test never reach another. The tests put, remove and reset values,
 * then read them back as the request map.
 */
package com.oblera.hasznaltauto.features.search.searchparam

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.data.search.Brick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules of the search form's parameters (J05, J06, J07): what the result-count and result-list
 * requests are built from.
 */
@RunWith(RobolectricTestRunner::class)
class SearchParamsTest {

    /** A form as the "keresoElemekEgyszeru" config gives it: brand, model (depends on brand), fuel with a default. */
    private fun bricks(): List<Brick> = Gson().fromJson(
        """[
          {"name":"marka","label":"Márka","type":"list","fields":[{"name":"marka_id","label":"Márka","array":"markak"}]},
          {"name":"modell","label":"Modell","type":"list","fields":[{"name":"modell_id","label":"Modell","array":"modellek","depends":"marka_id"}]},
          {"name":"uzemanyag","label":"Üzemanyag","type":"list","fields":[{"name":"uzemanyag","label":"Üzemanyag","default":[{"k":"benzin","v":"Benzin"}]}]}
        ]""",
        object : TypeToken<List<Brick>>() {}.type
    )

    @Test
    fun formParamsBecomeTheRequestMap() {
        // A category used by this test alone.
        val category = "szemelyauto_map"
        // False registers the simple form, where defaults are stored at once, so "uzemanyag" holds
        // its default without any put.
        SearchParams.registerBricks(category, Brick.processingForSearch(bricks()), false)
        SearchParams.putParam(category, "marka_id", "12")
        // Expanded mode adds "bovitett" with the value 1. Turning it off removes the key rather
        // than setting 0.
        SearchParams.setExpanded(category, true)

        val map = SearchParams.getParams(category)
        // The category's own name is always added to the map under kategoriaNev.
        assertEquals(category, map["kategoriaNev"])
        assertEquals("12", map["marka_id"])
        // The default's keys are stored as a set, here holding the single key "benzin".
        assertEquals(setOf("benzin"), map["uzemanyag"])
        assertEquals(1, map["bovitett"])

        SearchParams.removeParam(category, "marka_id")
        SearchParams.setExpanded(category, false)
        assertFalse(SearchParams.getParams(category).containsKey("marka_id"))
        assertFalse(SearchParams.getParams(category).containsKey("bovitett"))

        // A saved search's JSON becomes the same kind of map.
        val saved = SearchParams.toParamMap("""{"kategoriaNev":"motor","marka_id":"3"}""")
        assertEquals("motor", saved["kategoriaNev"])
        assertEquals("3", saved["marka_id"])
        // Null JSON gives an empty map rather than an exception.
        assertEquals(emptyMap<String, Any?>(), SearchParams.toParamMap(null))
    }

    @Test
    fun dependentFieldIsClearedWhenItsParentChanges() {
        val category = "szemelyauto_depends"
        SearchParams.registerBricks(category, Brick.processingForSearch(bricks()), false)
        SearchParams.putParam(category, "marka_id", "12")
        SearchParams.putParam(category, "modell_id", "345")
        SearchParams.putLabel(category, "modell_id", "Astra")

        // modell_id depends on marka_id, so setting another brand key drops both the model value
        // and its label.
        SearchParams.putParam(category, "marka_id", "13")
        assertNull(SearchParams.getParam(category, "modell_id"))
        assertNull(SearchParams.getLabel(category, "modell_id"))

        SearchParams.putParam(category, "modell_id", "400")
        // Removing the parent clears the dependent field too, not just changing it.
        SearchParams.removeParam(category, "marka_id")
        assertNull(SearchParams.getParam(category, "modell_id"))
    }

    @Test
    fun resetRestoresTheDefaults() {
        val category = "szemelyauto_reset"
        SearchParams.registerBricks(category, Brick.processingForSearch(bricks()), false)
        SearchParams.putParam(category, "uzemanyag", setOf("dizel"))
        SearchParams.putParam(category, "marka_id", "12")

        // The reset restores the default with its label, keeps kategoriaNev and drops every other
        // value.
        SearchParams.clearCategory(category)
        val map = SearchParams.getParams(category)
        assertEquals(setOf("benzin"), map["uzemanyag"])
        assertEquals("Benzin", SearchParams.getLabel(category, "uzemanyag"))
        assertNull(map["marka_id"])
        assertEquals(category, map["kategoriaNev"])

        // In advanced mode defaults are only recorded, and a reset puts them in.
        val advanced = "szemelyauto_reset_adv"
        // True registers the advanced form, where the default is only recorded until a reset puts
        // it in.
        SearchParams.registerBricks(advanced, Brick.processingForSearch(bricks()), true)
        assertNull(SearchParams.getParam(advanced, "uzemanyag"))
        SearchParams.clearCategory(advanced)
        assertEquals(setOf("benzin"), SearchParams.getParam(advanced, "uzemanyag"))
    }
}
