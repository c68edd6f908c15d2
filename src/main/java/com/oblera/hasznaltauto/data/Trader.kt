/*
 * Describes a trader's JSON record as nested data classes for Gson, which maps the service's keys
 * to readable property names through @SerializedName. The top level splits into three nullable
 * sections: core details, display metadata with images, and related data holding contact people
 * and further ads as Group lists. Most leaf values are Field objects rather than plain strings, so
 * callers read content through Field.
 */
package com.oblera.hasznaltauto.data

import com.google.gson.annotations.SerializedName
import com.oblera.hasznaltauto.data.ad.Field
import com.oblera.hasznaltauto.data.ad.Group

data class Trader(
    @SerializedName("adatok")
    val data: TraderInfo?,
    @SerializedName("meta")
    val meta: TraderMeta?,
    @SerializedName("kapcsolodoAdatok")
    val otherData: TraderAdditionalInfo?,
) {
    data class TraderInfo(
        val fields: Info
    ) {
        data class Info(
            @SerializedName("nev")
            val name: Field,
            @SerializedName("cim")
            val address: Field?,
            @SerializedName("emailcim")
            val email: Field?,
            @SerializedName("internetcim")
            val web: Field?,
            @SerializedName("nyitvatartas")
            val openHours: Field?,
            @SerializedName("telefon1")
            val phone: Field?,
            @SerializedName("telefon2")
            val alternativePhone: Field?,
        )
    }

    data class TraderMeta(
        val displayName: String?,
        @SerializedName("kepek")
        val images: TraderImages?,
    ) {
        /**
         * The logo is a single Field, while company photos come wrapped in an object that holds a
         * list of Field.
         */
        data class TraderImages(
            @SerializedName("ceglogo")
            val companyLogo: Field?,
            @SerializedName("cegfoto")
            val companyImage: TraderCompanyImage?,
        ) {
            data class TraderCompanyImage(
                val fields: List<Field>?
            )
        }
    }

    data class TraderAdditionalInfo(
        @SerializedName("kontaktInfo")
        val contactInfo: TraderContactInfo?,
        @SerializedName("tovabbiJarmuvek")
        val adsFromDealer: List<Group>?,
    ) {
        data class TraderContactInfo(
            val label: String,
            val fields: List<ContactPerson>?,
        ) {
            data class ContactPerson(
                @SerializedName("nev")
                val name: Field,
                @SerializedName("foto")
                val image: Field,
            )
        }
    }
}
