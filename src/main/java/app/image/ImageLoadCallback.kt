/*
 * GlideLoader calls onSuccess when the image is ready and onError with the cause when loading
 * fails.
 */
package app.image

/** Outcome of loading one image into a view. */
interface ImageLoadCallback {
    fun onSuccess()

    fun onError(e: Exception)
}
