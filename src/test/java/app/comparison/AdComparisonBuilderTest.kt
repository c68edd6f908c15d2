/*
 * Feeds two hand-built ads through a fake ComparisonRepository into AdComparisonBuilder and checks
 * the merged groups by key. Each parameter becomes a ParameterDiff holding a Pair of first and
 * second values. Each accessory becomes an AccessoryDiff marked BOTH, LEFT or RIGHT.
 */
package app.comparison

import com.oblera.hasznaltauto.data.ad.AccessoryData
import com.oblera.hasznaltauto.data.ad.AccessoryGroup
import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.data.ad.Data
import com.oblera.hasznaltauto.data.ad.Field
import com.oblera.hasznaltauto.data.ad.Group
import com.oblera.hasznaltauto.data.ad.Meta
import com.oblera.hasznaltauto.data.ad.MetaField
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker
import diff.AccessoryDiff
import diff.ParameterDiff
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import repository.ComparisonRepository

/** J21: the comparison merges both ads' parameter groups side by side. */
class AdComparisonBuilderTest {

    /**
     * The label is the upper-cased name; the diff maps are looked up by name.
     */
    private fun field(name: String, value: String) = Field(name, name.uppercase(), value)

    private fun ad(title: String, groups: List<Group>, accessories: List<String>): Ad {
        // The first MetaField value is the title, which comes back as the "title" diff in the
        // general group; the others stay empty.
        val meta = MetaField(field("seoH1", title), field("seoUrl", ""), field("k", ""), field("z", ""), field("r", ""), field("c", ""))
        return Ad(
            data = Data("Adatok", groups),
            meta = Meta(1L, meta),
            accessories = AccessoryData("Felszereltség", listOf(AccessoryGroup("Kényelem", accessories)))
        )
    }

    /**
     * Built so each rule shows: a VIN in the general group, plus "abroncs" and "hitel", which the
     * second ad lacks.
     */
    private val first = ad(
        "Első",
        listOf(
            Group("altalanos", "Általános", listOf(field("evjarat", "2015"), field("alvazszam", "VIN1"))),
            Group("jarmu", "Jármű", listOf(field("szin", "piros"))),
            Group("abroncs", "Abroncs", listOf(field("nyari", "205/55"))),
            Group("hitel", "Hitel", listOf(field("thm", "9%")))
        ),
        listOf("klíma", "tempomat")
    )

    private val second = ad(
        "Második",
        listOf(
            Group("altalanos", "Általános", listOf(field("evjarat", "2018"))),
            Group("jarmu", "Jármű", listOf(field("szin", "piros"), field("ajtok", "5")))
        ),
        listOf("klíma", "napfénytető")
    )

    private val repository = object : ComparisonRepository {
        // Ignores the ids and always returns this pair.
        override fun fetchAdPair(firstId: Long, secondId: Long) = Single.just(Pair(first, second))
    }

    @Test
    fun mergesBothAdsGroupsSideBySide() {
        // associateBy keeps insertion order, so keys.toList() checks the builder's order.
        val groups = AdComparisonBuilder(repository).loadComparison(1, 2).blockingGet().associateBy { it.key }

        // Hidden groups and the VIN are left out; "abroncs" is merged into "jarmu".
        assertEquals(listOf("altalanos", "jarmu", "Kényelem"), groups.keys.toList())
        val general = groups.getValue("altalanos").fields
        assertFalse(general.containsKey("alvazszam"))
        assertEquals(Pair("Első", "Második"), (general.getValue("title") as ParameterDiff).value)
        assertEquals(Pair("2015", "2018"), (general.getValue("evjarat") as ParameterDiff).value)

        val vehicle = groups.getValue("jarmu").fields
        assertEquals(Pair("piros", "piros"), (vehicle.getValue("szin") as ParameterDiff).value)
        assertEquals(Pair("205/55", "\u2500"), (vehicle.getValue("nyari") as ParameterDiff).value)
        assertEquals(Pair("\u2500", "5"), (vehicle.getValue("ajtok") as ParameterDiff).value)

        val comfort = groups.getValue("Kényelem").fields
        // Accessories match by name: both ads have "klíma", only the first "tempomat", only the
        // second "napfénytető". The accessory group's name "Kényelem" is its key.
        assertEquals(AccessoryMarker.BOTH, (comfort.getValue("klíma") as AccessoryDiff).marker)
        assertEquals(AccessoryMarker.LEFT, (comfort.getValue("tempomat") as AccessoryDiff).marker)
        assertEquals(AccessoryMarker.RIGHT, (comfort.getValue("napfénytető") as AccessoryDiff).marker)
    }
}
