/*
 * Defines the registration request body, whose properties Gson serializes under the annotated JSON
 * keys rather than under the Kotlin names.
 */
package com.oblera.hasznaltauto.features.registration.model

import com.oblera.hasznaltauto.data.user.ConsentsDto
import com.google.gson.annotations.SerializedName

/**
 * Both passwords are sent as entered, and the consents object is serialized as a nested object.
 */
data class RegistrationDto(
    @SerializedName("felhasznalo")
    val email: String,
    @SerializedName("nev")
    val name: String,
    @SerializedName("jelszo")
    val password: String,
    @SerializedName("jelszo2")
    val confirmationPassword: String,
    @SerializedName("telepulesId")
    val cityId: Long,
    @SerializedName("aszf")
    val isPolicyAccepted: Boolean,
    @SerializedName("consents")
    val consents: ConsentsDto
)
