/*
 * Wraps one optional ArticleRecommendation, read from the key given by @SerializedName.
 */
package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

data class Recommendation(
    @SerializedName("autonavigator")
    val articleRecommendation: ArticleRecommendation? = null
)
