/*
 * Tests the gallery position label for each item kind. The first value of the triple is a
 * zero-based index and the second is the total, so index 2 of 4 prints as "3/4". HD images and
 * documents get the HD wrapper, and a slideshow gets an empty label.
 */
package com.oblera.hasznaltauto.features.adview.view

import com.oblera.hasznaltauto.view.GalleryItemType
import org.junit.Assert.assertEquals
import org.junit.Test

/** J11: the gallery counter reads "n/total", "HD (n/total)" for HD images and documents, nothing for a slideshow. */
class PositionLabelFormatterTest {
    @Test
    fun formatsEachKind() {
        assertEquals("3/4", PositionLabelFormatter.formatPosition(Triple(2, 4, GalleryItemType.Image)))
        assertEquals("HD (1/2)", PositionLabelFormatter.formatPosition(Triple(0, 2, GalleryItemType.HdImage)))
        assertEquals("HD (2/2)", PositionLabelFormatter.formatPosition(Triple(1, 2, GalleryItemType.Document)))
        assertEquals("", PositionLabelFormatter.formatPosition(Triple(0, 1, GalleryItemType.Slideshow)))
    }
}
