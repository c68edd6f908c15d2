/*
 * Builds a side-by-side comparison of two ads. loadComparison fetches both ads from the
 * repository. buildGroups turns each ad into an insertion-ordered map of groups keyed by group
 * name, putting every value in the left column. mergeGroups then moves the second ad's values to
 * the right column and combines entries that share a group key and a field key. The first ad's
 * groups and fields come first in the output. Accessories carry a LEFT, RIGHT or BOTH marker
 * instead of a value pair.
 */
package app.comparison

import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker
import diff.AccessoryDiff
import diff.ComparisonGroup
import diff.DiffItem
import diff.ImageDiff
import diff.ParameterDiff
import diff.PriceDiff
import io.reactivex.rxjava3.core.Single
import repository.ComparisonRepository

class AdComparisonBuilder(
    private val repository: ComparisonRepository
) {

    companion object {
        const val MAX_GROUP_SIZE = 8

        /**
         * Fields with these names are dropped from every group before any diff is built.
         */
        private val excludedFieldNames = listOf("alvazszam")

        /**
         * Groups with these names are left out of the comparison entirely.
         */
        private val hiddenGroupNames = listOf(
            "garancia",
            "garancialis",
            "hitel"
        )

        // Puts the value in the left column and a placeholder in the right one
        private fun leftValue(
            s: String
        ): Pair<String, String> {
            // If only the first ad has the field, the placeholder stays on the right. If only the
            // second ad has it, mergeGroups swaps it to the left.
            return Pair(s, "\u2500")
        }

        /**
         * mergeGroups uses this to move the second ad's value to the right, so ("120 kW",
         * placeholder) becomes (placeholder, "120 kW").
         */
        private fun <A, B> swap(
            pair: Pair<A, B>
        ): Pair<B, A> {
            return Pair(
                pair.second,
                pair.first
            )
        }

        // Left column from the first ad, right column from the second one
        private fun <A, B> combineValues(
            firstValue: Pair<A, Any?>,
            secondValue: Pair<Any?, B>
        ): Pair<A, B> {
            // For example, ("120 kW", placeholder) and (placeholder, "140 kW") give ("120 kW",
            // "140 kW").
            return Pair(
                firstValue.first,
                secondValue.second
            )
        }

        /**
         * Returns a LinkedHashMap, so groups keep the order in which the ad lists them.
         */
        private fun buildGroups(
            ad: Ad
        ): HashMap<String, ComparisonGroup> {
            val result = linkedMapOf<String, ComparisonGroup>()

            ad.data.groups
                .filterNot { childGroup ->
                    childGroup.name in hiddenGroupNames
                }
                .forEach { childGroup ->
                    val fieldMap = linkedMapOf<String, DiffItem>()

                    childGroup.fields
                        .filterNot { field ->
                            field.name in excludedFieldNames
                        }
                        .forEach { field ->
                            fieldMap[field.name] = ParameterDiff(
                                title = field.label,
                                value = leftValue(field.value.orEmpty())
                            )
                        }

                    val name = childGroup.name
                    // A group with a null name is skipped, even though its fields were already
                    // collected.
                    if (name != null) {
                        result[name] = ComparisonGroup(
                            key = name,
                            name = childGroup.label,
                            fields = fieldMap
                        )
                    }
                }

            // When both groups exist, the "abroncs" fields are appended into "jarmu" and "abroncs"
            // is removed. On a duplicate field name, the "abroncs" value replaces the "jarmu" one.
            if (
                result.containsKey("jarmu") &&
                result.containsKey("abroncs")
            ) {
                val mergedFields = linkedMapOf<String, DiffItem>()

                val firstGroup = result["jarmu"]
                if (firstGroup != null) {
                    mergedFields.putAll(firstGroup.fields)
                }

                val secondGroup = result["abroncs"]
                if (secondGroup != null) {
                    mergedFields.putAll(secondGroup.fields)
                }

                val targetGroup = result["jarmu"]
                if (targetGroup != null) {
                    result["jarmu"] = targetGroup.copy(
                        fields = mergedFields
                    )
                }

                result.remove("abroncs")
            }

            // Falls back to "-" when the ad has no image or any link in the chain is null.
            val imageUrl = ad.images?.fields?.firstOrNull()?.normal?.url ?: "-"
            val userDeclaration = ad.userDeclaration
            val seller = if (userDeclaration != null) {
                // A null or false hasDeclaredAsCompany yields "{private}". Only a missing
                // declaration yields "-".
                if (userDeclaration.hasDeclaredAsCompany == true) "{company}" else "{private}"
            } else {
                "-"
            }

            // These entries are inserted first so they lead the general group.
            val generalFields = linkedMapOf<String, DiffItem>(
                Pair("image", ImageDiff("image", leftValue(imageUrl))),
                Pair("seller", ParameterDiff(title = "seller", value = leftValue(seller))),
                Pair("title", ParameterDiff(title = "title", value = leftValue(ad.title))),
                Pair("calculatedPrice", PriceDiff("calculatedPrice", ad.prices to null))
            )
            // Requires every ad to have an "altalanos" group; without one, the non-null assertion
            // throws and the Single fails. If a key such as "title" already exists, its value is
            // replaced but it keeps its leading position.
            generalFields.putAll(result["altalanos"]!!.fields)
            result["altalanos"] = result["altalanos"]!!.copy(
                fields = generalFields
            )

            // Each accessory group is keyed by its label, so it overwrites any parameter group
            // already stored under the same key.
            ad.accessories?.groups?.forEach { accessoryGroup ->
                val accessoryMap = linkedMapOf<String, DiffItem>()
                for (value in accessoryGroup.values) {
                    // Each accessory value is its own key, which lets mergeGroups detect
                    // accessories present in both ads.
                    accessoryMap[value] = AccessoryDiff(value, AccessoryMarker.LEFT)
                }
                result[accessoryGroup.label] = ComparisonGroup(
                    key = accessoryGroup.label,
                    name = accessoryGroup.label,
                    fields = accessoryMap
                )
            }

            return result
        }
    }

    private fun mergeGroups(
        firstResult: HashMap<String, ComparisonGroup>,
        secondResult: HashMap<String, ComparisonGroup>
    ): List<ComparisonGroup> {
        val result = linkedMapOf<String, ComparisonGroup>()
        // The first ad's groups go in unchanged, with their values still in the left column.
        result.putAll(firstResult)

        secondResult.forEach { entry ->
            val group = entry.value
            // Values of the second ad go to the right column
            val updatedFields = group.fields.mapValues { fieldEntry ->
                when (val item = fieldEntry.value) {
                    is ParameterDiff -> item.copy(
                        value = swap(item.value)
                    )
                    is PriceDiff -> item.copy(
                        value = swap(item.value)
                    )
                    is AccessoryDiff -> item.copy(
                        marker = AccessoryMarker.RIGHT
                    )
                    is ImageDiff -> item.copy(
                        value = swap(item.value)
                    )
                }
            }

            val updatedGroup = group.copy(
                fields = LinkedHashMap(updatedFields)
            )

            // The group exists in both ads, so fields are matched by key.
            if (result.containsKey(entry.key)) {
                val existingFields = result[entry.key]?.fields!!
                // groupBy keeps first-seen key order, so the first ad's fields come first and
                // fields only the second ad has are appended. A list of size 1 means only one ad
                // has the field, and its single-sided value is kept.
                val mergedFields = (existingFields.asSequence() +
                    updatedGroup.fields.asSequence())
                    .groupBy({ it.key }, { it.value })
                    .mapValues { fieldEntry ->
                        val fieldValues = fieldEntry.value
                        if (fieldValues.size == 1) {
                            fieldValues.first()
                        } else {
                            // Assumes a field key has the same diff type in both ads; otherwise
                            // the cast at index 1 throws ClassCastException.
                            when (val first = fieldValues.first()) {
                                is ParameterDiff -> first.copy(
                                    value = combineValues(
                                        first.value,
                                        (fieldValues[1] as ParameterDiff).value
                                    )
                                )
                                is PriceDiff -> first.copy(
                                    value = combineValues(
                                        first.value,
                                        (fieldValues[1] as PriceDiff).value
                                    )
                                )
                                is AccessoryDiff -> first.copy(
                                    marker = AccessoryMarker.BOTH
                                )
                                is ImageDiff -> first.copy(
                                    value = combineValues(
                                        first.value,
                                        (fieldValues[1] as ImageDiff).value
                                    )
                                )
                            }
                        }
                    }

                // The group label is taken from the second ad's group.
                result[entry.key] = group.copy(
                    fields = LinkedHashMap(mergedFields)
                )
            } else {
                result[entry.key] = updatedGroup
            }
        }

        // Resets each group's key to its map key, then returns the groups in insertion order.
        return result.mapValues { entry ->
            entry.value.copy(key = entry.key)
        }.values.toList()
    }

    fun loadComparison(
        firstId: Long,
        secondId: Long
    ): Single<List<ComparisonGroup>> {
        // Failures from fetching the pair or from building the groups reach the caller as the
        // Single's error.
        return repository.fetchAdPair(firstId, secondId)
            .map { pair ->
                val firstAdGroups = buildGroups(pair.first)
                val secondAdGroups = buildGroups(pair.second)
                mergeGroups(firstAdGroups, secondAdGroups)
            }
    }
}
