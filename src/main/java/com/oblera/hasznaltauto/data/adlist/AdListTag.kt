/*
 * Pairs a tag's label with its type, and maps the type to color resources: slideshow tags get
 * primary-colored text and all others white text.
 */
package com.oblera.hasznaltauto.data.adlist

import androidx.annotation.ColorRes

import com.oblera.hasznaltauto.R

data class AdListTag(
    val label: String,
    val type: AdListTagEnum
) {
    @ColorRes
    fun getLabelColor() = when (type) {
        AdListTagEnum.slideshow -> R.color.colorPrimary
        else -> R.color.colorWhite
    }

    @ColorRes
    fun getTagColor() = when (type) {
        // This when has no else branch, so the compiler requires every tag type to have a branch
        // here.
        AdListTagEnum.highlight, AdListTagEnum.sale -> R.color.colorCta
        AdListTagEnum.guaranteed -> R.color.colorKezbesitesGuaranteed
        AdListTagEnum.salon -> R.color.colorKezbesitesSalon
        AdListTagEnum.slideshow -> R.color.colorSlideshow
    }
}
