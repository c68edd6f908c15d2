package com.oblera.hasznaltauto.data.ad

import com.oblera.hasznaltauto.enums.ContactType

/**
 * Data class for boolean data items
 */
data class BooleanField(
        val name: String,
        val label: String,
        val value: Boolean,
        val type: ContactType? = null
)
