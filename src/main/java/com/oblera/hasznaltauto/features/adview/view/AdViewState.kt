/*
 * Load result for the ad screen: Loading, Loaded with an ad model, or an API error.
 */
package com.oblera.hasznaltauto.features.adview.view

import advertisement.ui.AdUiModel
import app.network.error.ApiError

sealed interface AdViewState {
    data object Loading : AdViewState
    class Loaded(val ad: AdUiModel) : AdViewState
    class Error(val error: ApiError) : AdViewState
}
