/*
 * Holds an ad's favourite flag and an optional note.
 */
package advertisement.ui

data class FavouriteUiModel(
    val isFavourited: Boolean,
    val note: String? = null
)
