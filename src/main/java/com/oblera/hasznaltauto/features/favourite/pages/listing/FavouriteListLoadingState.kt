/*
 * One shared FavouriteListViewState instance without fields, so all references are the same
 * object.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing

object FavouriteListLoadingState : FavouriteListViewState()
