/*
 * Minimum width and height plus a maximum size in bytes for an image.
 */
package com.oblera.hasznaltauto.network.response

data class ImageRequirements(
    val minWidth: Int,
    val minHeight: Int,
    val maxImageSizeInBytes: Long,
)
