package com.oblera.hasznaltauto.features.profile.data

import com.google.gson.annotations.SerializedName

/** Body of the password reset request: the address the reset link goes to. */
data class PasswordResetDto(
    @SerializedName("email")
    val email: String,
)
