/*
 * Common base for the entries that the gallery adapter holds and diffs.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

sealed class GalleryItem
