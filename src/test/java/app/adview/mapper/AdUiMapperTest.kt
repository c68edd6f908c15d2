/*
 * Builds one Ad by hand and runs it through AdUiMapper.map. "evjarat" must turn up among the
 * highlights, "alvazszam" as vin, and only "szin" as a parameter label. Favourite flag and note
 * come from the meta fields.
 */
package app.adview.mapper

import advertisement.domain.AdUiMapper
import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.data.ad.BooleanField
import com.oblera.hasznaltauto.data.ad.Data
import com.oblera.hasznaltauto.data.ad.Field
import com.oblera.hasznaltauto.data.ad.Group
import com.oblera.hasznaltauto.data.ad.Meta
import com.oblera.hasznaltauto.data.ad.MetaField
import com.oblera.hasznaltauto.features.adview.view.AdDetailLabels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J10: the category's highlighted fields and the VIN leave the parameter list; favourite state comes from the ad. */
class AdUiMapperTest {
    /**
     * The name doubles as label, so a parameter's label below equals its name.
     */
    private fun f(name: String, value: String?) = Field(name, name, value)

    @Test
    fun highlightedFieldsAndVinLeaveTheParameterList() {
        val ad = Ad(
            data = Data("Adatok", listOf(Group("altalanos", "Általános", listOf(f("evjarat", "2019"), f("alvazszam", "WVW123"), f("szin", "kék"))))),
            meta = Meta(
                7L,
                MetaField(
                    title = f("cim", "Skoda Octavia"), url = f("url", "https://example.hu/1"), category = f("kategoria", "szemelyauto"),
                    zipCode = f("irsz", "1111"), region = f("megye", "Budapest"), city = f("varos", "Budapest"),
                    isFavourited = BooleanField("kedvenc", "", true), note = f("megjegyzes", "jó ár"),
                ),
            ),
        )
        val ui = AdUiMapper().map(ad, 55L)
        // The id argument wins over the meta's 7L.
        assertEquals(55L, ui.id)
        assertEquals("WVW123", ui.vin)
        assertEquals(listOf("evjarat"), ui.highlights?.map { it.parameter.name })
        // Other row kinds, such as group titles, are dropped before comparing.
        val labels = ui.parameterGroups.filterIsInstance<AdDetailLabels>().map { it.label }
        assertEquals(listOf("szin"), labels)
        assertTrue(ui.isFavourited)
        assertEquals("jó ár", ui.note)
        // Nothing in this ad sets HD, so hasHd must come out false.
        assertFalse(ui.hasHd)
    }
}
