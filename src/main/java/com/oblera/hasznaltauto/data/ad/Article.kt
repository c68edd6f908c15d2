/*
 * Represents one article in an ArticleRecommendation list, which Gson fills from JSON.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations on the fields map the JSON keys cim, lead, url and img onto these
 * properties.
 */
data class Article(
        @field:SerializedName("cim")
        val title: String,
        @field:SerializedName("lead")
        val description: String,
        @field:SerializedName("url")
        val link: String,
        @field:SerializedName("img")
        val thumbnail: String
)
