/*
 * Looks up a fixed, ordered list of field names for the ad's category, finds each one among the
 * fields of all the ad's groups, and pairs each found field with a label string resource. The
 * names that were actually found are returned beside the highlighted list as the pair's second
 * element.
 */
package app.adview.mapper

import advertisement.ui.HighlightedParameter
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.ad.Ad
import com.oblera.hasznaltauto.data.ad.Field
import com.oblera.hasznaltauto.data.ad.Group

class CategoryFieldMapper {
    private val categoryFieldKeys = mapOf(
        "szemelyauto" to listOf("evjarat", "futottkm", "motor", "teljesitmeny", "allapot", "csomagtarto"),
        "motor" to listOf("evjarat", "hengerurt", "futottkm", "kivitel"),
        "kishaszonjarmu" to listOf("evjarat", "futottkm", "motor", "teljesitmeny", "allapot", "hajtas"),
    )

    fun mapCategoryFields(ad: Ad): Pair<List<HighlightedParameter>?, List<String>> {
        val categoryFilterKeys = mutableListOf<String>()

        // An unknown category yields null here and an empty key list. Names absent from the ad are
        // dropped by mapNotNull, so the key list holds only matched names. The first field with
        // that name wins, searching groups in order.
        val highlightedFields: List<HighlightedParameter>? = categoryFieldKeys[ad.category]?.mapNotNull { name ->
            ad.data.groups.flatMap(Group::fields)
                .firstOrNull { field: Field -> field.name == name }
        }?.map { field ->
            // Keep track of the filtered key
            categoryFilterKeys.add(field.name)
            HighlightedParameter(
                fieldLabelResId(field.name),
                field
            )
        }

        return highlightedFields to categoryFilterKeys
    }

    /**
     * A name not listed below gets the fixed numeric id in the else branch instead of a named
     * string resource.
     */
    private fun fieldLabelResId(fieldName: String): Int {
        return when (fieldName) {
            "evjarat" -> R.string.adview_attribute_title_year
            "futottkm" -> R.string.adview_attribute_title_mileage
            "motor" -> R.string.adview_attribute_title_engine
            "hengerurt" -> R.string.adview_attribute_title_engine_capacity
            "teljesitmeny" -> R.string.adview_attribute_title_power
            "kivitel" -> R.string.adview_attribute_title_type
            "allapot" -> R.string.adview_attribute_title_condition
            "csomagtarto" -> R.string.adview_attribute_title_trunk
            "hajtas" -> R.string.adview_attribute_title_drive
            else -> 2131231021
        }
    }

}
