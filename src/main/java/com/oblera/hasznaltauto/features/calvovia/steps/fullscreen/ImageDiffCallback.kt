/*
 * Tells DiffUtil how two GalleryItem lists differ, using an ImageItem's path as both its identity
 * and its content.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

import androidx.recyclerview.widget.DiffUtil

class ImageDiffCallback(
    private val oldItems: List<GalleryItem>,
    private val newItems: List<GalleryItem>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = when {
        oldItems[oldItemPosition] is ImageItem && newItems[newItemPosition] is ImageItem ->
            (oldItems[oldItemPosition] as ImageItem).path ==
                    (newItems[newItemPosition] as ImageItem).path

        // Pairs that are not both ImageItems fall back to equals.
        oldItems[oldItemPosition] == newItems[newItemPosition] -> true
        else -> false
    }

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = when {
        // Only two ImageItems with equal paths count as the same item; for example, old [a, b]
        // against new [b] gives one removal of a and keeps b.
        oldItems[oldItemPosition] is ImageItem && newItems[newItemPosition] is ImageItem ->
            (oldItems[oldItemPosition] as ImageItem).path == (newItems[newItemPosition] as ImageItem).path
        else -> false
    }

    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size
}
