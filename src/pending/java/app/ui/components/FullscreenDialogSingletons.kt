/*
 * Keeps composable lambdas as shared single instances, each showing FullscreenDialog in a fixed
 * state: no search results, registration success, and save success with a notification warning.
 * All button callbacks do nothing. The save dialog takes lambda4 as its content, which is read
 * when the object is initialized, so lambda4 must stay declared above lambda5.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object FullscreenDialogSingletons {
  /**
   * Empty ColumnScope content, which draws nothing.
   */
  val lambda1: @Composable ColumnScope.() -> Unit = {}

  /**
   * Only the image and title are set, and the title comes from string resources, unlike the
   * literal texts below, so the other FullscreenDialog parameters keep their defaults.
   */
  val lambda2: @Composable () -> Unit = {
    FullscreenDialog(
        image = R.drawable.baseline_search_off_24,
        title = stringResource(R.string.search_no_result_title),
        onPrimaryButtonClick = {},
        onSecondaryButtonClick = {},
    )
  }

  val lambda3: @Composable () -> Unit = {
    FullscreenDialog(
        image = R.drawable.baseline_check_24,
        title = "Sikeres regisztráció!",
        subtitle =
            "Az aktiváláshoz szükséges információkat elküldtük a megadott e-mail címre.",
        primaryButtonText = "Bejelentkezés",
        onPrimaryButtonClick = {},
        onSecondaryButtonClick = {},
    )
  }

  /**
   * Dialog content in order: an 8 dp gap, a centered message with a bold middle phrase, a 16 dp
   * gap, then a warning.
   */
  val lambda4: @Composable ColumnScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text =
            buildAnnotatedString {
              append("Sikeres mentésedet mostantól a ")
              // The bold style is built from body1 and turned into a SpanStyle, so it applies only
              // to the phrase appended inside this block.
              withStyle(
                  style =
                      MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold).toSpanStyle()
              ) {
                append("Mentett kereséseim menüpontban")
              }
              append(" találod.")
            },
        textAlign = TextAlign.Center,
    )
    Spacer(modifier = Modifier.height(16.dp))
    FullscreenDialogWarning(
        text =
            "Azonban push üzenetek fogadása nincs engedélyezve! Ahhoz, hogy megkapd a friss hirdetéseket, engedélyezned kell az értesítéseket a telefon beállításaiban.",
    )
  }

  val lambda5: @Composable () -> Unit = {
    FullscreenDialog(
        image = R.drawable.baseline_check_24,
        title = "Sikeres mentés",
        primaryButtonText = "Beállítások",
        onPrimaryButtonClick = {},
        onSecondaryButtonClick = {},
        content = lambda4,
    )
  }
}
