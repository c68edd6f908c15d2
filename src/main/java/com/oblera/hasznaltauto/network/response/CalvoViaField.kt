/*
 * Holds one form field's description: type, label, flags, optional validations and dependencies,
 * and numeric bounds.
 */
package com.oblera.hasznaltauto.network.response

/**
 * The min and max bounds are non-null Int, unlike minLength and maxLength, which may be null.
 */
data class CalvoViaField(
    val name: String,
    val type: String,
    val label: String,
    val required: Boolean,
    val formatted: Boolean,
    val clearButton: Boolean,
    val description: String?,
    val validations: List<CalvoViaValidation>?,
    val capitalization: String?,
    val suffix: String?,
    val key: String?,
    val enabledKeys: List<Int>?,
    val depends: List<CalvoViaDependency>?,
    val array: String?,
    val query: String?,
    val filter: Boolean,
    val multiSelect: Boolean,
    val min: Int,
    val max: Int,
    val minLength: Int?,
    val maxLength: Int?
)
