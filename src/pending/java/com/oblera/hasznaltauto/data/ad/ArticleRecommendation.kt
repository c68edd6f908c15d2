package com.oblera.hasznaltauto.data.ad

import serialization.JsonField

/**
 * Data class containing the recommended articles
 */
data class ArticleRecommendation(
        val label: String,
        @field:JsonField("fields")
        val articles: List<Article>? = null
)
