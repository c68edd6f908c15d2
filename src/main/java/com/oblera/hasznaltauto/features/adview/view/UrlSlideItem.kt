/*
 * A slide that points to a single image by its URL string.
 */
package com.oblera.hasznaltauto.features.adview.view

internal class UrlSlideItem(
  val url: String,
) : SlideItem()
