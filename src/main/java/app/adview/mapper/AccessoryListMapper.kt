/*
 * Flattens accessory groups into one list of row states: a header for each group's label, one
 * label row per value, and a spacer between groups.
 */
package app.adview.mapper

import com.oblera.hasznaltauto.data.ad.AccessoryGroup
import com.oblera.hasznaltauto.features.adview.view.AdInfoState
import com.oblera.hasznaltauto.features.adview.view.AdLabelState
import com.oblera.hasznaltauto.features.adview.view.AdViewEmptyState

class AccessoryListMapper {
    fun toAccessoryItems(accessoryGroups: List<AccessoryGroup>): List<Any> {
        val items = mutableListOf<Any>()
        accessoryGroups.forEachIndexed { index, accessoryGroup ->
            items.add(AdInfoState(accessoryGroup.label))
            accessoryGroup.values.forEach { value ->
                items.add(AdLabelState(value))
            }
            // The spacer is added only between groups, so with three groups it follows indices 0
            // and 1. An empty input gives an empty list.
            if (index < accessoryGroups.size - 1) {
                items.add(AdViewEmptyState)
            }
        }
        return items
    }
}
