/*
 * Sealed set of validation outcomes; the two size variants carry the required minimum in pixels.
 */
package images

/** Why a photo can't be used: too narrow or too low for the server's minimum, or too big a file. */
sealed class ImageStatus {
    data class MaxWidth(val width: Int) : ImageStatus()
    data class MaxHeight(val height: Int) : ImageStatus()
    data object Plain : ImageStatus()
}
