/*
 * Shows a fixed list of image URLs, one page each, loading each through GlideLoader into a bound
 * image view. The list is given at construction and not replaced, so the item count is its size
 * and each position maps directly to one URL.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageLoadingBinding
import app.image.GlideLoader
import app.image.ImageLoadCallback

internal class ImageSliderAdapter(
  private val urls: List<String>,
  private val onClick: () -> Unit,
) : RecyclerView.Adapter<ImageSliderAdapter.ImageSliderViewHolder>() {

  inner class ImageSliderViewHolder(
    private val binding: ImageLoadingBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Hides the progress indicator once loading ends, whether it succeeds or fails. Taps on the
     * image go to the shared onClick, which receives no position.
     */
    fun loadImage(imageUrl: String) {
      val image = binding.imageView
      val listener = object : ImageLoadCallback {
        override fun onSuccess() {
          binding.progressIndicator.visibility = View.GONE
        }
        override fun onError(e: Exception) {
          binding.progressIndicator.visibility = View.GONE
        }
      }
      GlideLoader.load(image, imageUrl, listener)
      image.setOnClickListener { onClick() }
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ImageSliderViewHolder {
    val binding = ImageLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ImageSliderViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return urls.size
  }

  override fun onBindViewHolder(
    holder: ImageSliderViewHolder,
    position: Int
  ) {
    val imageUrl = urls[position]
    holder.loadImage(imageUrl)
  }

}
