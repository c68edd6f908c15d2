package com.oblera.hasznaltauto.view

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.GalleryItem

/** J11: the tab bar has one tab per kind of page and counts the current page within its kind. */
@RunWith(RobolectricTestRunner::class)
class GalleryTabBarTest {
    @Test
    fun tabsPerKindAndPositionWithinKind() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val bar = GalleryTabBar(context)
        bar.items = listOf(
            GalleryItem(GalleryItemType.Slideshow),
            GalleryItem(GalleryItemType.Image),
            GalleryItem(GalleryItemType.Image),
            GalleryItem(GalleryItemType.Image),
            GalleryItem(GalleryItemType.Document),
        )
        assertEquals(3, bar.tabCount)
        assertEquals(View.VISIBLE, bar.visibility)
        bar.current = 2
        assertEquals(Triple(1, 3, GalleryItemType.Image), bar.getPositionWithinType())
        // The ad reloads (as after a login from its star): the same items again, the same tabs.
        bar.items = bar.items.toList()
        assertEquals(3, bar.tabCount)

        val single = GalleryTabBar(context)
        single.items = listOf(GalleryItem(GalleryItemType.Image))
        assertEquals(View.GONE, single.visibility)
    }
}
