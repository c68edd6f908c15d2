/*
 * Lays out the login actions as one centred column with 12dp gaps, in a fixed order. The order is:
 * submit, the forgot-password link, an "or" caption, the sign-in buttons, then the registration
 * prompt. The composable holds no state, and every press just calls the matching callback, so the
 * screen decides what each one does.
 */
package loginui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppleButton
import app.ui.components.FacebookButton
import app.ui.components.FullWidthButton
import app.ui.components.GoogleButton
import app.ui.components.LinkButton
import app.ui.theme.linkColor
import com.oblera.hasznaltauto.R

/**
 * The login screen's actions under the e-mail and password fields: log in, forgot password, the
 * social sign-ins (Google only when Play services are there) and the way to registration.
 */
@Composable
fun LoginOptions(
    isGoogleLoginEnabled: Boolean,
    onLoginSubmit: () -> Unit,
    onPasswordReset: () -> Unit,
    onFacebookLogin: () -> Unit,
    onGoogleLogin: () -> Unit,
    onAppleLogin: () -> Unit,
    onRegisterRedirect: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The test tag lets UI tests find the submit button.
        FullWidthButton(modifier = Modifier.testTag("login_submit"), text = stringResource(R.string.login_submit), onClick = onLoginSubmit)
        // Uses the theme's link colour, so it reads as a link rather than a button.
        LinkButton(
            text = stringResource(R.string.login_forgot_password),
            onClick = onPasswordReset,
            color = MaterialTheme.colors.linkColor(),
        )
        Text(text = stringResource(R.string.login_or), style = MaterialTheme.typography.caption)
        // When the flag is false, the Google button is left out entirely and the buttons below
        // move up.
        if (isGoogleLoginEnabled) {
            GoogleButton(onClick = onGoogleLogin)
        }
        FacebookButton(onClick = onFacebookLogin)
        AppleButton(onClick = onAppleLogin)
        Text(text = stringResource(R.string.login_no_account), style = MaterialTheme.typography.body2)
        // Outlined and full width, set apart from the filled submit button above.
        OutlinedButton(onClick = onRegisterRedirect, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.login_register))
        }
    }
}
