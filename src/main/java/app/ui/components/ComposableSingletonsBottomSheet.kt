/*
 * Keeps composable lambdas in one object that together build a preview of the bottom sheet. The
 * pieces are a drag handle, sample content with two items and a divider, the sheet built from that
 * content, and a Surface around the sheet. Each lambda uses the one defined above it, so the
 * preview is put together from the inner pieces outward.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsBottomSheet {
  /**
   * A 32 by 4 dp Box with no background or content, so it takes up space but draws nothing by
   * itself.
   */
  val dragHandle: @Composable () -> Unit = {
    Box(modifier = Modifier.size(32.dp, 4.dp))
  }

  // Sample sheet content: two actions separated by a divider
  val sheetContent: @Composable ColumnScope.() -> Unit = {
    BottomSheetItem(
        text = "\u00daj f\u00e9nyk\u00e9p k\u00e9sz\u00edt\u00e9se", icon = Icons.Default.PhotoCamera, onClick = {}
    )
    Divider()
    BottomSheetItem(
        text = "Felt\u00f6lt\u00e9s gal\u00e9ri\u00e1b\u00f3l", icon = Icons.Default.PhotoLibrary, onClick = {}
    )
  }

  /**
   * Passes sheetContent as the sheet's body; the items' onClick lambdas are empty, so tapping them
   * does nothing.
   */
  val sampleBottomSheet: @Composable () -> Unit = {
    BottomSheet(
        content = sheetContent
    )
  }

  /**
   * Surface places the theme's surface color and content color behind the sheet for the preview.
   */
  val bottomSheetPreview: @Composable () -> Unit = {
    Surface(content = sampleBottomSheet)
  }
}
