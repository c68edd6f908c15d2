/*
 * Holds four sealed cases that a when must cover. Content and Refreshing are data classes compared
 * by their enabled flag, so two Content values with the same flag are equal.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile

/**
 * Screen states for the profile page; Loading and Empty have no data, so each has a single shared
 * instance.
 */
sealed interface ProfileUiState {

    data object Loading : ProfileUiState

    /**
     * Loaded state; the flag is carried along with the content.
     */
    data class Content(val enabled: Boolean) : ProfileUiState

    data object Empty : ProfileUiState

    /**
     * Shown while content is reloaded, keeping the same flag as Content so the screen need not
     * change it.
     */
    data class Refreshing(val enabled: Boolean) : ProfileUiState
}
