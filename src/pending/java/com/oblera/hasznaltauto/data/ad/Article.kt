package com.oblera.hasznaltauto.data.ad

import serialization.JsonField

/**
 * JSON keys differ from property names; renaming a property keeps the mapped key.
 */
data class Article(
        @field:JsonField("cim")
        val title: String,
        @field:JsonField("lead")
        val description: String,
        @field:JsonField("url")
        val link: String,
        @field:JsonField("img")
        val thumbnail: String
)
