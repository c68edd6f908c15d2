/*
 * Empties the folder CreateImageUriUseCase fills; a missing folder gives null from listFiles, and
 * then nothing is deleted.
 */
package domain

import android.content.Context

/** Deletes the camera photos left in the cache's images folder by an earlier insertion. */
class CleanImagesFolderUseCase(private val context: Context) {
    operator fun invoke() {
        CreateImageUriUseCase.imagesFolder(context).listFiles()?.forEach { it.delete() }
    }
}
