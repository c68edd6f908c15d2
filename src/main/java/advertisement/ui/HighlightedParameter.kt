/*
 * Pairs one ad Field with an Int icon value.
 */
package advertisement.ui

import com.oblera.hasznaltauto.data.ad.Field

data class HighlightedParameter(
    val icon: Int,
    val parameter: Field
)
