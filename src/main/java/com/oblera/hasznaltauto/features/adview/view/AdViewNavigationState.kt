/*
 * Being sealed, it lets a when cover both states with no else branch.
 */
package com.oblera.hasznaltauto.features.adview.view

/**
 * Navigation states for the ad view; both states are singletons that compare by type.
 */
sealed interface AdViewNavigationState {
    data object Idle : AdViewNavigationState

    data object NavigatingToLogin : AdViewNavigationState
}
