/*
 * Holds one optional url that Gson reads from the JSON key "url", defaulting to null.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

import com.google.gson.annotations.SerializedName

data class ImageUploadDTO constructor(
    @SerializedName("url")
    val url: String? = null,
)
