/*
 * Closed set of gallery item kinds; GalleryTabBar builds one tab per kind present.
 */
package com.oblera.hasznaltauto.view

sealed class GalleryItemType {
    data object Slideshow : GalleryItemType()
    data object Image : GalleryItemType()
    data object HdImage : GalleryItemType()
    data object Document : GalleryItemType()
}
