package com.oblera.hasznaltauto.features.registration.model

import com.oblera.hasznaltauto.data.user.ConsentsDto
import q6.c_2

/**
 * Serialized field names are the Hungarian keys the registration endpoint expects; renaming a
 * property is safe, changing an annotation value is not.
 */
data class RegistrationDto(
    @c_2("felhasznalo")
    val email: String,
    @c_2("nev")
    val name: String,
    @c_2("jelszo")
    val password: String,
    @c_2("jelszo2")
    val confirmationPassword: String,
    @c_2("telepulesId")
    val cityId: Long,
    @c_2("aszf")
    val isPolicyAccepted: Boolean,
    @c_2("consents")
    val consents: ConsentsDto
)
