/*
 * Renders an error screen by passing its arguments to FullscreenDialog with a fixed reload image;
 * the title defaults to the error-dialog string resource.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.oblera.hasznaltauto.R

@Composable
fun ErrorPage(
    title: String = stringResource(R.string.dialog_error_title),
    subtitle: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit,
    onNavigationIconClick: (() -> Unit)? = null
) {
    // The navigation-icon callback becomes the dialog's secondary click, so a null value is passed
    // on as is.
    FullscreenDialog(
        title = title,
        subtitle = subtitle,
        image = R.drawable.reload_image,
        message = message,
        buttonText = buttonText,
        onButtonClick = onButtonClick,
        onSecondaryClick = onNavigationIconClick
    )
}
