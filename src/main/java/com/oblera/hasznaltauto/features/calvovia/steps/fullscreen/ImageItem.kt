/*
 * A gallery entry identified and compared only by its path string.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

class ImageItem(val path: String) : GalleryItem()
