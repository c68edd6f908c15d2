package com.oblera.hasznaltauto.data.ad

import q6.c_2

/**
 * Null when the payload has no "autonavigator" key.
 */
data class Recommendation(
    @c_2("autonavigator")
    val articleRecommendation: ArticleRecommendation? = null
)
