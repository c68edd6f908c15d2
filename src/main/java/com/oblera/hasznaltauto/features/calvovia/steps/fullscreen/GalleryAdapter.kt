/*
 * Binds a list of image path strings to pager pages and loads each one into its page's photo view
 * with Glide, using a cross-fade. submitImages wraps the paths in ImageItem, diffs them against
 * the current list with ImageDiffCallback and dispatches only the changed positions.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.PhotoViewerBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GalleryAdapter : RecyclerView.Adapter<GalleryAdapter.ImageViewHolder>() {
    private val items = mutableListOf<GalleryItem>()

    fun submitImages(newImages: List<String>) {
        val newItems = newImages.map { ImageItem(it) }

        // This runs before items is cleared because the callback holds this same list object, so
        // clearing it first would diff the new list against itself.
        val diffResult = DiffUtil.calculateDiff(ImageDiffCallback(items, newItems))

        items.clear()
        items.addAll(newItems)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ImageViewHolder(PhotoViewerBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false)
    )

    override fun onBindViewHolder(
        holder: ImageViewHolder,
        position: Int
    ) {
        with(holder.binding) {
            // The cast holds because submitImages only ever stores ImageItem entries.
            val imagePath = (items[position] as ImageItem).path
            Glide.with(holder.itemView.context)
                .load(imagePath)
                .override(0, 0)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(photo)
        }
    }

    override fun getItemCount() = items.size

    class ImageViewHolder(val binding: PhotoViewerBinding)
        : RecyclerView.ViewHolder(binding.root)
}
