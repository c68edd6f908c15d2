/*
 * Turns parameter groups into a flat list of row states: a title per group, one detail row per
 * field with a null value shown as empty text, and a NoParameterGroup marker after every group,
 * including the last. A final identifier item carrying the given id always ends the list, even for
 * no groups.
 */
package app.adview.mapper

import com.oblera.hasznaltauto.data.ad.Group
import com.oblera.hasznaltauto.features.adview.view.AdDetailLabels
import com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel
import com.oblera.hasznaltauto.features.adview.view.NoParameterGroup
import com.oblera.hasznaltauto.features.adview.view.ParameterGroupIdentifier

class ParameterListMapper {
    fun toParameterItems(parameterGroupId: Long, parameterGroups: List<Group>): List<Any>  {
        val items = mutableListOf<Any>()

        parameterGroups.forEach { parameterGroup ->
            items.add(AdTitleViewModel(parameterGroup.label))
            parameterGroup.fields.forEach { parameter ->
                items.add(AdDetailLabels(parameter.label, parameter.value.orEmpty()))
            }
            items.add(NoParameterGroup)
        }

        items.add(ParameterGroupIdentifier(parameterGroupId))

        return items
    }
}
