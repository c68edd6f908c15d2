/*
 * Gson-mapped holder for a list of ids under the JSON key ids.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.data

import com.google.gson.annotations.SerializedName

data class MassDeleteDto(
    @field:SerializedName("ids") val ids: List<Long>? = null,
)
