package images

import android.net.Uri

/**
 * A photo of the ad being inserted. violations is null until it passed validation clean;
 * uploadedUrl is set once the server has it.
 */
data class ImageItem(
    val id: String,
    val uri: Uri,
    val violations: List<ImageStatus>? = null,
    val uploadedUrl: String? = null,
    val selected: Boolean = false,
)
