/*
 * Models one advertisement as Gson reads it, mapping each JSON key in SerializedName onto a
 * property. Computed getters pull common values out of nested groups. They search the data,
 * contact or meta structures again on every access, with no caching.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName
import com.oblera.hasznaltauto.data.UserDeclaration
import com.oblera.hasznaltauto.data.advertisement.Documents
import com.oblera.hasznaltauto.data.advertisement.Slideshow
import com.oblera.hasznaltauto.enums.ContactType
import com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDto

data class Ad(
    @SerializedName("adatok") val data: Data,
    @SerializedName("meta") val meta: Meta,
    @SerializedName("prices") val prices: List<Price>? = null,
    @SerializedName("kepek") val images: ImageData? = null,
    @SerializedName("dokumentumok") val documents: Documents? = null,
    @SerializedName("slideshow") val slideshow: Slideshow? = null,
    @SerializedName("elerhetosegek") val contact: Group? = null,
    @SerializedName("felszereltseg") val accessories: AccessoryData? = null,
    @SerializedName("leiras") val description: Field? = null,
    @SerializedName("egyebinformacio") val otherInfo: AccessoryGroup? = null,
    @SerializedName("garancia") val warranty: Warranty? = null,
    @SerializedName("kiajanlo") val recommendation: Recommendation? = null,
    @SerializedName("userDeclaration") val userDeclaration: UserDeclaration? = null,
    @SerializedName("vehicleHistoryServices") val vehicleHistoryServices: List<VehicleHistoryServiceDto>? = null,
    @SerializedName("businessHours") val businessHours: BusinessHoursDto? = null
) {
    // The VIN is stored as a field of the general data group
    val vin: String? get() = data.groups.find { it.name == "altalanos" }?.fields?.find { it.name == "alvazszam" }?.value
    /**
     * A meta field whose value is null becomes an empty string. Zip code, region, city, category
     * and title below use the same fallback.
     */
    val url: String get() = meta.fields.url.value ?: ""
    val phone: String get() = contact?.fields?.find { it.type == ContactType.phone }?.value!!
    /**
     * Matches both type and name. The phone getter above takes the first phone-type field, which
     * may be this same entry.
     */
    val phoneAlternative: String?
        get() = contact?.fields?.find { it.type == ContactType.phone && it.name == "telefonszam2" }?.value
    /**
     * If the contact group is missing or has no field of this type, the result is null. With
     * several matches, the first in list order wins.
     */
    val distanceFromAd: String? get() = contact?.fields?.find { it.type == ContactType.distance }?.value
    val website: String? get() = contact?.fields?.find { it.type == ContactType.web }?.value
    val email: String? get() = contact?.fields?.find { it.type == ContactType.email }?.value
    val zipCode: String get() = meta.fields.zipCode.value ?: ""
    val region: String get() = meta.fields.region.value ?: ""
    /**
     * Here the field itself may be absent too, so a missing field and a null value both give an
     * empty string.
     */
    val customTarget: String get() = meta.fields.customTarget?.value ?: ""
    /**
     * For example, hdActive null and hdMagnifyingActive true gives true; missing or null flags
     * count as false.
     */
    val hasHd: Boolean get() = meta.fields.hdActive?.value == true || meta.fields.hdMagnifyingActive?.value == true
    val city: String get() = meta.fields.city.value ?: ""
    val category: String get() = meta.fields.category.value ?: ""
    val title: String get() = meta.fields.title.value ?: ""
    val isPrivate: Boolean get() = meta.fields.isPrivate?.value ?: false
    val traderId: String? get() = meta.fields.traderId?.value
    val companyName: String?
        get() = contact?.fields?.find { it.type == ContactType.name }?.value
    /**
     * Read from the contact group's advCode entry, so an ad without contact data has a null id.
     */
    val id: String?
        get() = contact?.fields?.find { it.type == ContactType.advCode }?.value
    val address: String?
        get() = contact?.fields?.find { it.type == ContactType.address }?.value
}
