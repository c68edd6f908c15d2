package com.oblera.hasznaltauto.data.ad

import com.oblera.hasznaltauto.enums.ContactType

/**
 * Data item data class
 * @property name name of the item
 * @property label label for item
 * @property value value of the item
 * @property type type of contact
 */
data class Field(
        val name: String,
        val label: String,
        val value: String?,
        val type: ContactType? = null
)
