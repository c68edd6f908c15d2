package com.oblera.hasznaltauto.data.ad

/**
 * General data class with a label and the list of groups
 */
data class Data(
        val label: String,
        val groups: List<Group>
)
