package com.oblera.hasznaltauto.data.ad

/**
 * Class to hold data items of a group
 * @property name name of the group
 * @property label label of the group
 * @property fields the list of data items in group
 */
data class Group(
        val name: String? = null,
        val label: String,
        val fields: List<Field>
)
