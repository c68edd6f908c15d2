/*
 * Builds one Glide request tied to the view, adds a listener that only forwards results to the
 * callback, and loads the result into the view.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads an image URL into a view with Glide and reports the outcome to the callback, if any. */
object GlideLoader {
    fun load(view: ImageView, url: String?, callback: ImageLoadCallback? = null) {
        Glide.with(view)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // A null GlideException is replaced by a plain Exception naming the URL, so
                    // onError never gets null.
                    callback?.onError(e ?: Exception("Image load failed: $url"))
                    // Returning false lets Glide carry on with its own failure handling, such as
                    // showing an error drawable if one was requested.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    callback?.onSuccess()
                    // False here too, so Glide still sets the drawable on the view itself; true
                    // would leave the view unchanged.
                    return false
                }
            })
            .into(view)
    }
}
