/*
 * Sealed root for gallery slides, implemented here by UrlSlideItem and SlideshowSlideItem.
 */
package com.oblera.hasznaltauto.features.adview.view

internal sealed class SlideItem
