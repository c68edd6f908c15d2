package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable function to render an alert dialog.
 * This function is a wrapper around the [BaseDialog] composable function that shows
 * the description as the dialog's content.
 *
 * @param onDismissRequest Callback to be invoked when the alert dialog is dismissed.
 * @param buttonText Text to be displayed on the action button.
 * @param description Description of the alert dialog.
 * @param onClick Callback to be invoked when the action button is clicked.
 * @param modifier Modifier for the alert dialog.
 * @param title Optional title for the alert dialog.
 * @param subtitle Optional subtitle for the alert dialog.
 * @param onSecondaryClick Optional callback to be invoked when the secondary action button is clicked.
 */
@Composable
fun AlertDialog(
    onDismissRequest: () -> Unit,
    buttonText: String,
    description: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    onSecondaryClick: (() -> Unit)? = null,
) = BaseDialog(
    onDismissRequest = onDismissRequest,
    buttonText = buttonText,
    onPrimaryClick = onClick,
    modifier = modifier,
    title = title,
    subtitle = subtitle,
    onSecondaryClick = onSecondaryClick
) {
    // The description is the whole dialog body; title, subtitle and button layout come from
    // BaseDialog, so only body styling belongs here.
    Text(
        text = description,
        style = MaterialTheme.typography.body1
    )
}
