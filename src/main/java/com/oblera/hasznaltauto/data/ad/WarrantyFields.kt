package com.oblera.hasznaltauto.data.ad

import q6.c_2

/**
 * id falls back to 0 when unset; name and expire are read from keys "nev" and "lejar".
 */
data class WarrantyFields(
    val id: Long = 0,
    val url: String? = null,
    val images: WarrantyImage? = null,
    @c_2("nev")
    val name: String? = null,
    @c_2("lejar")
    val expire: String? = null
)
