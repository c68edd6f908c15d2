/*
 * Holds a label plus optional company-declaration answers that default to null when not given.
 */
package com.oblera.hasznaltauto.data

data class UserDeclaration(
    val label: String,
    val hasDeclaredAsCompany: Boolean? = null,
    val declaredCompanyName: String? = null
)
