/*
 * Holds the ads shown for selection, keyed by ad id, plus how many of them are selected. Equality
 * and hashing use both values, so separately built states with equal contents compare equal.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd

internal class LoadedState(
    val filteredAds: LinkedHashMap<Long, FavouriteAd>,
    val selectedCount: Int
) : SelectionState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LoadedState) return false

        // Map equality ignores insertion order, so two maps with the same entries in different
        // orders still match.
        if (filteredAds != other.filteredAds) return false

        return selectedCount == other.selectedCount
    }

    override fun hashCode(): Int {
        var result = filteredAds.hashCode()
        result = 31 * result + selectedCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "Loaded(filteredAds=$filteredAds, selectedCount=$selectedCount)"
    }
}
