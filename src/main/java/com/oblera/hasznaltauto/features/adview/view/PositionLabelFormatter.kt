package com.oblera.hasznaltauto.features.adview.view

import com.oblera.hasznaltauto.view.GalleryItemType

object PositionLabelFormatter {

  /**
   * Formats a position within its gallery item type:
   * - 3/4 if there are four total regular images and the viewer is at the third
   * - HD (1/2) if the total HD images or documents are 2 and we are at the first one
   * - an empty string for slideshows
   */
  fun formatPosition(positionWithinType: Triple<Int, Int, GalleryItemType>): String {
    // The index is zero-based and shown one-based: index 4 with count 10 prints "5/10".
    val currentIndex = positionWithinType.first
    val totalItemsOfType = positionWithinType.second
    // No else branch, so a new GalleryItemType must get a label here before this compiles.
    return when (positionWithinType.third) {

      GalleryItemType.Image -> { // format is page/total, x/x
        "%s/%s".format(
          currentIndex + 1,
          totalItemsOfType
        )
      }

      GalleryItemType.Slideshow -> { // slideshows have no position label
        ""
      }
      GalleryItemType.HdImage, GalleryItemType.Document -> {
        "HD (%s/%s)".format(currentIndex + 1, totalItemsOfType)
      }
    }
  }

}
