package com.oblera.hasznaltauto.data.ad

import com.google.gson.annotations.SerializedName

/**
 * Data class containing the recommended articles
 */
data class ArticleRecommendation(
        val label: String,
        @field:SerializedName("fields")
        val articles: List<Article>? = null
)
