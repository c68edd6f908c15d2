/*
 * Wraps one AdListItem for the favourites rows and adds the comparison pick and placeholder flags.
 * The derived properties read straight through to the ad on every access, so they always match it,
 * and equals never compares them.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing

import com.oblera.hasznaltauto.data.advertisement.AdListItem

/**
 * One favourite row: the listed ad, whether it is picked for the comparison, and whether the
 * row only holds a place (no real ad behind it).
 */
data class FavouriteAd(
    val ad: AdListItem,
    val isSelected: Boolean = false,
    val isPlaceholder: Boolean = false
) {
    /** The same ad under the names the selection screen and the bindings use. */
    val item: AdListItem get() = ad
    val adListItem: AdListItem get() = ad
    val selected: Boolean get() = isSelected

    /** The row's heading: the ad's price text. */
    val title: String? get() = ad.price

    /** The selection row's heading: the ad's info line. */
    val label: String? get() = ad.infoList?.joinToString(", ")

    val imageUrl: String? get() = ad.image?.getProperImage(false)
}
