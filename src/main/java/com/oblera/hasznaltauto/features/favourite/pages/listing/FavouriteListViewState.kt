package com.oblera.hasznaltauto.features.favourite.pages.listing

/**
 * What the favourites list shows: loading, the ads, nothing, or an error.
 */
sealed class FavouriteListViewState

/**
 * total is the server's count of favourites; ads holds the pages loaded so far.
 */
data class SuccessState(val total: Int, val ads: List<FavouriteAd>) : FavouriteListViewState()

/**
 * Loading failed; the screen offers a retry.
 */
object FavouriteListErrorState : FavouriteListViewState()
