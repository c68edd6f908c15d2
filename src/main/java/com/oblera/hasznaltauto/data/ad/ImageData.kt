package com.oblera.hasznaltauto.data.ad

import com.oblera.hasznaltauto.data.Image

/**
 * Image data wrapper
 */
data class ImageData(
        val label: String,
        val fields: List<Image>
)
