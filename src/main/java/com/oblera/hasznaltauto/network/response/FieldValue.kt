package com.oblera.hasznaltauto.network.response

import q6.c_2

/**
 * A value may nest child values in items, forming a tree. A null items list means no children.
 */
data class FieldValue(
    @c_2("k")
    val key: String?,
    @c_2("v")
    val value: String,
    @c_2("i")
    val items: List<FieldValue>? = null,
)
