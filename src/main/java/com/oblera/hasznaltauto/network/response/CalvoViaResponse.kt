/*
 * Gson-mapped ad response whose derived properties read single values from nested sections: price
 * from the first field of the "vetelar" group, so "1 234 000 Ft" becomes "1234000", and any value
 * without "Ft" gives null.
 */
package com.oblera.hasznaltauto.network.response

import com.google.gson.annotations.SerializedName

data class CalvoViaResponse(
    val error: Map<String, List<String>>? = null,
    val warning: String? = null,
    @SerializedName("elerhetosegek")
    val availability: CalvoViaAvailability? = null,
    @SerializedName("adatok")
    val data: CalvoViaData? = null,
    val meta: CalvoViaMeta? = null,
) {
    // Only prices given in "Ft" are returned, with all whitespace and the currency suffix stripped
    val price: String?
        get() = data?.groups?.firstOrNull { it.name == "vetelar" }?.fields
            ?.firstOrNull()?.value?.takeIf { it.contains("Ft") }
            ?.replace(Regex("\\s"), "")?.removeSuffix("Ft")

    /**
     * Null when availability, its fields or a "hirdeteskod" field is missing; the first matching
     * field wins.
     */
    val adId: String?
        get() = availability?.fields?.firstOrNull { it.name == "hirdeteskod" }?.value

    val publisherType: String?
        get() = meta?.fields?.isPrivate?.value?.let {
            // Any value other than exactly "true", including "false" or "1", maps to "pro"; a
            // missing flag gives null.
            when (it) {
                "true" -> "private"
                else -> "pro"
            }
        }
}
