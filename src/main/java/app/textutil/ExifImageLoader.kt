/*
 * Turns an image at a content URI into an upright JPEG multipart part ready for upload.
 * loadRotatedImage opens the URI twice, once to decode the bitmap and once to read the EXIF
 * orientation, because each stream is used up and closed by its own use block. The orientation
 * becomes an angle, rotateBitmap applies it through a Matrix, and the result is compressed at
 * quality 99 into memory and wrapped as a form-data part.
 */
package app.textutil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.ByteArrayOutputStream
import java.io.InputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Loads an image URI, applies its EXIF rotation and re-encodes it as a
 * JPEG multipart part.
 */
object ExifImageLoader {

    private fun readExifRotation(stream: InputStream?): Float =
        if (stream == null) {
            // Without a stream no rotation is applied, so the bitmap passes through unchanged.
            0f
        } else {
            var degree = 0
            try {
                val exifInterface = ExifInterface(stream)
                val orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )

                // Only the three pure rotations map to an angle; any other orientation value,
                // flips included, leaves the degree at 0.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                }
            } catch (ex: Exception) {
                // A failure while reading EXIF is recorded and treated as no rotation, so the load
                // still goes on.
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            degree.toFloat()
        }

    private fun rotateBitmap(bitmap: Bitmap, temporaryRotationDegree: Float): Bitmap =
        if (temporaryRotationDegree == 0f) {
            bitmap
        } else {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(temporaryRotationDegree)
            // A 90 or 270 degree turn swaps the dimensions, so a 4000x3000 source comes out as
            // 3000x4000; filtering is off.
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        }

    fun loadRotatedImage(applicationContext: Context, imageUri: Uri): MultipartBody.Part {
        val temp = applicationContext.contentResolver.openInputStream(imageUri).use { inputStream ->
            BitmapFactory.decodeStream(inputStream)
        }

        val bitmap = applicationContext.contentResolver.openInputStream(imageUri)
            .use { rotateBitmap(temp!!, readExifRotation(it)) }

        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 99, it)
            it.flush()
            it.toByteArray().run {
                val requestFile = this.toRequestBody("image/jpeg".toMediaType())
                MultipartBody.Part.createFormData("kep", "upload.jpg", requestFile)
            }
        }
    }
}
