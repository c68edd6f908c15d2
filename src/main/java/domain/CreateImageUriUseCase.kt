/*
 * Creates a uniquely named photo file and returns a content URI for it. imagesFolder is shared
 * with the cleanup use case, so both work on one folder.
 */
package domain

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A new empty file in the cache's images folder for the camera to write into, shared through the
 * app's FileProvider (authority "<package>.fileprovider", path xml/file_paths).
 */
class CreateImageUriUseCase(private val context: Context) {
    operator fun invoke(): Uri {
        // mkdirs creates the folder on first use; createTempFile needs it to exist.
        val folder = imagesFolder(context).apply { mkdirs() }
        val file = File.createTempFile("photo_", ".jpg", folder)
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    companion object {
        fun imagesFolder(context: Context) = File(context.cacheDir, "images")
    }
}
