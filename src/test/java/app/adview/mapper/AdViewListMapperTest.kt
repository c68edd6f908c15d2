/*
 * Compares the exact row lists of two mappers, order included. ParameterListMapper gives a title
 * row, one label row per field, a separator and the ad's identifier. AccessoryListMapper gives
 * each group's heading and items in turn, with an empty-state row between groups.
 */
package app.adview.mapper

import com.oblera.hasznaltauto.data.ad.AccessoryGroup
import com.oblera.hasznaltauto.data.ad.Field
import com.oblera.hasznaltauto.data.ad.Group
import com.oblera.hasznaltauto.features.adview.view.AdDetailLabels
import com.oblera.hasznaltauto.features.adview.view.AdInfoState
import com.oblera.hasznaltauto.features.adview.view.AdLabelState
import com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel
import com.oblera.hasznaltauto.features.adview.view.AdViewEmptyState
import com.oblera.hasznaltauto.features.adview.view.NoParameterGroup
import com.oblera.hasznaltauto.features.adview.view.ParameterGroupIdentifier
import org.junit.Assert.assertEquals
import org.junit.Test

/** J10: parameter groups and accessories become the ad view's rows. */
class AdViewListMapperTest {
    @Test
    fun parameterGroupsGiveTitleRowsSeparatorAndIdentifier() {
        val items = ParameterListMapper().toParameterItems(
            42L,
            listOf(Group("altalanos", "Általános", listOf(Field("evjarat", "Évjárat", "2019"), Field("szin", "Szín", null)))),
        )
        // A null field value shows as an empty string; with one group, NoParameterGroup and
        // ParameterGroupIdentifier(42) follow its fields.
        assertEquals(
            listOf(AdTitleViewModel("Általános"), AdDetailLabels("Évjárat", "2019"), AdDetailLabels("Szín", ""), NoParameterGroup, ParameterGroupIdentifier(42L)),
            items,
        )
    }

    @Test
    fun accessoryGroupsAreSeparatedOnlyBetweenGroups() {
        val items = AccessoryListMapper().toAccessoryItems(
            listOf(AccessoryGroup("Kényelem", listOf("klíma")), AccessoryGroup("Biztonság", listOf("ABS", "ESP"))),
        )
        // Two groups give a single AdViewEmptyState between them and none after the last.
        assertEquals(
            listOf(AdInfoState("Kényelem"), AdLabelState("klíma"), AdViewEmptyState, AdInfoState("Biztonság"), AdLabelState("ABS"), AdLabelState("ESP")),
            items,
        )
    }
}
