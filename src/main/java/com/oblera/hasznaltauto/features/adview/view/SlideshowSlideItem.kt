/*
 * A slide that wraps a Slideshow instead of a single image URL.
 */
package com.oblera.hasznaltauto.features.adview.view

import com.oblera.hasznaltauto.data.advertisement.Slideshow

internal class SlideshowSlideItem(
  val slideshow: Slideshow,
) : SlideItem()
