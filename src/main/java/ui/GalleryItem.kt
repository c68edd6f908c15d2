package ui

import com.oblera.hasznaltauto.view.GalleryItemType

/** One page of a gallery as the tab bar sees it: only its kind (slideshow, image, HD image, document). */
data class GalleryItem(val type: GalleryItemType)
