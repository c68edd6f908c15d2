/*
 * Sign-in buttons for Apple, Facebook and Google, each a thin wrapper that picks a label string, a
 * logo drawable and colors, then delegates to SocialButton. SocialButton draws a flat Material
 * Button holding the logo, an 8dp gap and the label, with a 42dp minimum height and a 200dp
 * minimum label width. The Apple and Google colors are read from MaterialTheme.colors.isLight
 * during composition, so they switch with the light or dark theme. Clicks go straight to the
 * caller's onClick, and no state is kept here.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R
import app.ui.theme.FacebookBlue
import app.ui.theme.GoogleAccent

/**
 * The colors invert with the theme: black with white content on a light theme, and white with
 * black content on a dark one.
 */
@Composable
fun AppleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = SocialButton(
    modifier = modifier,
    text = stringResource(R.string.login_apple),
    logo = painterResource(R.drawable.icon_apple),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = if (MaterialTheme.colors.isLight) Color.Black else Color.White,
        contentColor = if (MaterialTheme.colors.isLight) Color.White else Color.Black
    ),
    onClick = onClick
)

/**
 * The colors stay the same in both themes: FacebookBlue with white content.
 */
@Composable
fun FacebookButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = SocialButton(
    modifier = modifier,
    text = stringResource(R.string.login_facebook),
    logo = painterResource(R.drawable.icon_facebook),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = FacebookBlue,
        contentColor = Color.White
    ),
    onClick = onClick
)

/**
 * On a light theme the button is white with GoogleAccent content, and on a dark theme it uses the
 * surface color with white content. The 1dp GoogleAccent border appears in both themes and
 * outlines the white button against a light background.
 */
@Composable
fun GoogleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = SocialButton(
    modifier = modifier,
    text = stringResource(R.string.login_google),
    logo = painterResource(R.drawable.icon_google),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = if (MaterialTheme.colors.isLight) Color.White else MaterialTheme.colors.surface,
        contentColor = if (MaterialTheme.colors.isLight) GoogleAccent else Color.White
    ),
    border = BorderStroke(1.dp, GoogleAccent),
    onClick = onClick
)

/**
 * This is the shared layout for the sign-in buttons. By default it is enabled, has no border and
 * uses the standard Material button colors.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SocialButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    logo: Painter,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    border: BorderStroke? = null,
    onClick: () -> Unit
) {
    // Lets the button keep its own height instead of the minimum touch target size
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The caller's modifier comes first, so the 42dp minimum height only applies where that
        // modifier leaves the height unconstrained. Only the resting elevation is set to zero, so
        // pressed and other states keep the library defaults.
        Button(
            onClick = onClick,
            modifier = modifier.then(Modifier.defaultMinSize(minHeight = 42.dp)),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            border = border,
            colors = colors
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The logo is fixed at 24dp and has no description, so accessibility services read
                // only the label. Image applies no tint, so the drawable keeps its own colors.
                Image(
                    painter = logo,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The 200dp minimum label width gives buttons with short labels one common width.
                // For example, 24dp logo + 8dp gap + 200dp = at least 232dp of content before the
                // button's own padding, and a longer label widens only its own button.
                Text(
                    text = text,
                    modifier = Modifier.sizeIn(minWidth = 200.dp)
                )
            }
        }
    }
}
