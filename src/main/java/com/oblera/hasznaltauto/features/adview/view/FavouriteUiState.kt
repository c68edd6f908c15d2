/*
 * Models the three states of loading favourites: Loading, Error, or LoadedState carrying the
 * loaded FavouriteUiModel.
 */
package com.oblera.hasznaltauto.features.adview.view

import advertisement.ui.FavouriteUiModel

sealed interface FavouriteUiState {
  data object Loading: FavouriteUiState
  class LoadedState(
    val favouriteUiModel: FavouriteUiModel,
  ): FavouriteUiState
  data object Error: FavouriteUiState
}
