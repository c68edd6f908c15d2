/*
 * Reads the chosen image once to get its pixel size and byte count. It then compares both with the
 * requirements held by the form repository and collects one status per failed check.
 */
package domain

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import calvovia.form.CalvoViaRepository
import images.ImageStatus

/**
 * Checks a chosen photo against the server's image requirements (from the form's components):
 * too narrow, too low, or too big a file (or unreadable). Null means usable, or no requirements
 * are known yet.
 */
class ValidateImageUseCase(
    private val context: Context,
    private val repository: CalvoViaRepository,
) {
    operator fun invoke(uri: Uri): List<ImageStatus>? {
        val requirements = repository.imageRequirements ?: return null
        // inJustDecodeBounds makes decodeByteArray fill only outWidth and outHeight, without
        // building a bitmap.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        val size = runCatching {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val bytes = input.readBytes()
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                bytes.size.toLong()
            }
        }.getOrNull()
        // An image that can't be opened or decoded leaves size null or the bounds non-positive,
        // and only Plain is reported.
        if (size == null || bounds.outWidth <= 0 || bounds.outHeight <= 0) return listOf(ImageStatus.Plain)

        val violations = mutableListOf<ImageStatus>()
        // Each check adds its own status; for example, 800x500 against a 1024x768 minimum gives
        // both the width and the height entry.
        if (bounds.outWidth < requirements.minWidth) violations += ImageStatus.MaxWidth(requirements.minWidth)
        if (bounds.outHeight < requirements.minHeight) violations += ImageStatus.MaxHeight(requirements.minHeight)
        if (size > requirements.maxImageSizeInBytes) violations += ImageStatus.Plain
        return violations.ifEmpty { null }
    }
}
