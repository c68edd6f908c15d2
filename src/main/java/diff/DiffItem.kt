/*
 * Defines the row kinds of an ad comparison as a sealed hierarchy. A when over DiffItem can then
 * cover parameter, price, accessory and image rows without an else branch.
 */
package diff

import com.oblera.hasznaltauto.data.ad.Price
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker

/**
 * One compared row of a group. Pairs hold the first ad's value first and the second ad's second.
 */
sealed class DiffItem {
    /**
     * Shared by every row kind, so a title can be read without knowing the subtype.
     */
    abstract val title: String
}

/** A text parameter of both ads. */
data class ParameterDiff(override val title: String, val value: Pair<String, String>) : DiffItem()

/** Both ads' price lists; a side is null when that ad has none. */
data class PriceDiff(override val title: String, val value: Pair<List<Price>?, List<Price>?>) : DiffItem()

/** An accessory and which side has it. */
data class AccessoryDiff(override val title: String, val marker: AccessoryMarker) : DiffItem()

/** Both ads' image URLs. */
data class ImageDiff(override val title: String, val value: Pair<String, String>) : DiffItem()
