/*
 * Parses JSON with a plain Gson instance into the app's data models and checks the values they
 * derive. The cases are enum names, a flattened config tree, the names of configs with a positive
 * time, and an image URL chosen by size. No Android runtime is involved.
 */
package com.oblera.hasznaltauto.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.enums.PriceType
import org.junit.Assert.assertEquals
import org.junit.Test

class DataModelsTest {

    private val gson = Gson()

    @Test
    fun priceTypesReadTheirSnakeCaseNames() {
        val types = gson.fromJson<List<PriceType>>(
            """["primary","primary_highlighted","secondary_basic","inactive","link"]""",
            object : TypeToken<List<PriceType>>() {}.type
        )
        assertEquals(
            listOf(PriceType.Primary, PriceType.PrimaryHighlighted, PriceType.SecondaryBasic, PriceType.Inactive, PriceType.Link),
            types
        )
        // The entries list must hold the same constants as values(), in the same order.
        assertEquals(PriceType.values().toList(), PriceType.getEntries().toList())
    }

    @Test
    fun configTreeFlattensTwoLevelsWithParentKeys() {
        val config = gson.fromJson(
            """{"k":"root","i":[
                 {"k":"audi","v":"Audi","i":[{"k":"a4","v":"A4"},{"k":"a6","v":"A6","i":[{"k":"x","v":"X"}]}]},
                 {"k":"bmw","v":"BMW"}]}""",
            ConfigData::class.java
        )
        // Trace: root's children are audi and bmw. audi is followed by its children a4 and a6,
        // each with parentKey "audi". a6's own child x sits on a third level and is not listed.
        // The flat list is therefore audi, a4, a6, bmw.
        val items = config.selectListItems
        assertEquals(listOf("audi", "a4", "a6", "bmw"), items.map { it.key })
        assertEquals(listOf(null, "audi", "audi", null), items.map { it.parentKey })
        assertEquals(listOf("a4", "a6"), items[0].children.map { it.key })
        assertEquals("A6", items[2].label)
    }

    @Test
    fun onlyConfigsWithAPositiveTimeAreExpiredNames() {
        val configs = listOf(ConfigArray("kategoriakApi", 5), ConfigArray("telepulesekFlatLista", -1), ConfigArray("keresoElemekEgyszeru", 7), ConfigArray("x", 0))
        // Only 5 and 7 are positive, so -1 and 0 are dropped. The kept names are joined with ", "
        // in input order.
        assertEquals("kategoriakApi, keresoElemekEgyszeru", ConfigArray.getExpiredNames(configs))
        assertEquals("", ConfigArray.getExpiredNames(emptyList()))
    }

    @Test
    fun imageFallsBackFromXlToNormalToSmall() {
        val image = gson.fromJson(
            """{"xl":{"url":"xl.jpg"},"normal":{"url":"n.jpg"},"kicsi":{"url":"s.jpg"}}""", Image::class.java
        )
        assertEquals("xl.jpg", image.getProperImage(true))
        assertEquals("n.jpg", image.getProperImage(false))
        val small = gson.fromJson("""{"kicsi":{"url":"s.jpg"},"kozepes":{"url":"m.jpg"}}""", Image::class.java)
        // With neither xl nor normal present, even the large request falls back to kicsi, although
        // kozepes is present. kozepes is therefore not part of the fallback chain.
        assertEquals("s.jpg", small.getProperImage(true))
        assertEquals("", Image().getProperImage(false))
    }
}
