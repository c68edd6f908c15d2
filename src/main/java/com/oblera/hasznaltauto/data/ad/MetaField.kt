/*
 * Holds an ad's metadata as Gson reads it; each @SerializedName string is the JSON key matched, so
 * renaming a Kotlin property is harmless but editing an annotation string changes what gets
 * parsed.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

/**
 * The first six properties are non-nullable Field values, while the rest are nullable with null
 * defaults; warranty reuses WarrantyFields, the type Warranty also wraps.
 */
data class MetaField(
    @SerializedName("seoH1")
    val title: Field,
    @SerializedName("seoUrl")
    val url: Field,
    @SerializedName("kategoriaNev")
    val category: Field,
    @SerializedName("zipCode")
    val zipCode: Field,
    @SerializedName("region")
    val region: Field,
    @SerializedName("city")
    val city: Field,
    @SerializedName("magan")
    val isPrivate: BooleanField? = null,
    @SerializedName("parkolo")
    val isFavourited: BooleanField? = null,
    @SerializedName("parkoloMegjegyzes")
    val note: Field? = null,
    @SerializedName("hdNagyitoaktiv")
    val hdMagnifyingActive: BooleanField? = null,
    @SerializedName("hdKepekAktiv")
    val hdActive: BooleanField? = null,
    @SerializedName("akciosAr")
    val discount: BooleanField? = null,
    @SerializedName("garancia")
    val warranty: WarrantyFields? = null,
    @SerializedName("partnerkod")
    val traderId: Field? = null,
    @SerializedName("customtarget")
    val customTarget: Field? = null
)
