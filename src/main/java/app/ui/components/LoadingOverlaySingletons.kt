/*
 * Keeps composable lambdas as shared single instances: a centered spinner, a LoadingOverlay call,
 * and that call inside a Surface.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object LoadingOverlaySingletons {
  val lambda1: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) { CircularProgressIndicator() }
  }

  val lambda2: @Composable () -> Unit = { LoadingOverlay() }

  /**
   * Must stay below lambda2, which it reads when the object is initialized.
   */
  val lambda3: @Composable () -> Unit = { Surface(content = lambda2) }
}
