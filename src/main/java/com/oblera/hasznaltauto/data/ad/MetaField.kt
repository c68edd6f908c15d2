package com.oblera.hasznaltauto.data.ad

import q6.c_2

/**
 * Property names differ from the payload keys; the c_2 annotation carries the key each one is read
 * from. The six location and title fields have no default, so every construction must supply them,
 * while the flags stay null when absent.
 */
data class MetaField(
    @c_2("seoH1")
    val title: Field,
    @c_2("seoUrl")
    val url: Field,
    @c_2("kategoriaNev")
    val category: Field,
    @c_2("zipCode")
    val zipCode: Field,
    @c_2("region")
    val region: Field,
    @c_2("city")
    val city: Field,
    @c_2("magan")
    val isPrivate: BooleanField? = null,
    @c_2("parkolo")
    val isFavourited: BooleanField? = null,
    @c_2("parkoloMegjegyzes")
    val note: Field? = null,
    @c_2("hdNagyitoaktiv")
    val hdMagnifyingActive: BooleanField? = null,
    @c_2("hdKepekAktiv")
    val hdActive: BooleanField? = null,
    @c_2("akciosAr")
    val discount: BooleanField? = null,
    @c_2("garancia")
    val warranty: WarrantyFields? = null,
    @c_2("partnerkod")
    val traderId: Field? = null,
    @c_2("customtarget")
    val customTarget: Field? = null
)
