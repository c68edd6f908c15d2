/*
 * Loading carries nothing, Success holds the loaded UserModel and Error holds the ApiError, so a
 * when over the three cases is exhaustive.
 */
package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import app.network.error.ApiError
import model.UserModel

/** The profile page's data: loading, the loaded user, or the error that stopped loading. */
sealed interface ProfileState {
    data object Loading : ProfileState
    data class Success(val user: UserModel) : ProfileState
    data class Error(val error: ApiError) : ProfileState
}
