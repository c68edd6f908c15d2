/*
 * Builds the groups to display from an ad. It removes the "alvazszam" field and every caller-given
 * field name from each named group and skips unnamed groups. It then folds two pairs of groups
 * together, keeping the ad's group order in a LinkedHashMap keyed by name.
 */
package app.adview.mapper

import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.data.ad.Group

class GroupFilter {
    private val vinFilterKeys = listOf("alvazszam")

    fun filterGroups(ad: Ad, filterKeyList: List<String>): List<Group> {
        // Groups keyed by name, in their original order
        val groupMap = linkedMapOf<String, Group>()
        val allFilterKeys = vinFilterKeys + filterKeyList

        ad.data.groups.forEach { group ->
            val groupName = group.name
            if (groupName != null) {
                // Filter the group fields
                val newFields = group.fields.filter { field ->
                    allFilterKeys.contains(field.name).not()
                }

                // If a group name repeats, the later group replaces the value but keeps the first
                // one's position.
                groupMap[groupName] = group.copy(fields = newFields)
            }
        }

        // Merge some groups
        mergeGroups(groupMap, currentGroup = "jarmu", adjacentGroup = "abroncs")
        mergeGroups(groupMap, currentGroup = "altalanos", adjacentGroup = "vetelar")

        return groupMap.values.toList()
    }

    /**
     * Only when both groups exist, the adjacent group's fields are put before the current group's
     * and the adjacent entry is removed. For example, the "abroncs" fields come first inside
     * "jarmu".
     */
    private fun mergeGroups(groups: LinkedHashMap<String, Group>, adjacentGroup: String, currentGroup: String) {
        val adjacentGroupObject = groups[adjacentGroup]
        if (adjacentGroupObject != null) {
            groups[currentGroup]?.let { group ->
                groups[currentGroup] = group.copy(fields = adjacentGroupObject.fields + group.fields)
                groups.remove(adjacentGroup)
            }
        }
    }

}
