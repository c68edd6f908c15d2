package com.oblera.hasznaltauto.features.profile.ui.pages.profile

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import model.UserModel
import app.ui.components.SwitchItem
import app.ui.components.hyperlinkText
import app.ui.theme.warning
import com.oblera.hasznaltauto.R

/**
 * isDisabled turns off both switches together. showWarning only affects the push switch.
 */
@Composable
fun Subscriptions(
    user: UserModel,
    isDisabled: Boolean,
    showWarning: Boolean,
    shouldRequestPermission: Boolean,
    onPushMarketingClick: (Boolean) -> Unit,
    onNewsletterMarketingClick: (Boolean) -> Unit,
    onPrivacyLinkClick: (Context, String) -> Unit,
    onSettingsLinkClick: (Context) -> Unit,
    onPushPermissionDialogResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current

    // The result is passed up unchanged. Below API 33 the launcher is never started, so this
    // callback never fires there.
    val pushPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            onPushPermissionDialogResult(isGranted)
        }
    )

    // The launch is keyed on shouldRequestPermission, so a recomposition alone never reopens the
    // system dialog.
    LaunchedEffect(shouldRequestPermission) {
        // The notification permission only exists from API 33 on
        if (shouldRequestPermission && Build.VERSION.SDK_INT >= 33) {
            // Runs only when shouldRequestPermission changes to true. If the caller leaves it true
            // after the dialog closes, the key stays the same and the dialog does not open again
            // until the flag goes false and back to true.
            pushPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    SwitchItem(
        text = stringResource(R.string.marketing_push),
        isChecked = user.isPushMarketingEnabled,
        onClick = onPushMarketingClick,
        enabled = !isDisabled,
        additionalContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The warning is animated in and out so the description below it shifts smoothly
                // rather than jumping.
                AnimatedContent(showWarning, label = "Warning message") { showing ->
                    if (showing) {
                        // The link text maps to an empty URL. The click ignores the URL and always
                        // opens the settings through onSettingsLinkClick.
                        hyperlinkText(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = stringResource(R.string.marketing_push_settings_message),
                            linksToUrls = mapOf(
                                stringResource(R.string.marketing_push_settings_link) to ""
                            ),
                            color = MaterialTheme.colors.warning,
                            style = MaterialTheme.typography.body2,
                            onClick = { onSettingsLinkClick(context) }
                        )
                    }
                }
                // The push description links with the newsletter link text to the same privacy
                // notice as the newsletter switch.
                hyperlinkText(
                    text = stringResource(R.string.marketing_push_description),
                    linksToUrls = mapOf(
                        stringResource(R.string.marketing_newsletter_link) to "https://privacy.example/notice/"
                    ),
                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                    style = MaterialTheme.typography.body2,
                    onClick = { url -> onPrivacyLinkClick(context, url) }
                )
            }
        },
    )
    Divider()
    // When the newsletter is unavailable, its switch and the trailing divider are both left out.
    // The push switch stays in either case.
    if (user.isNewsletterAvailable) {
        SwitchItem(
            text = stringResource(R.string.marketing_newsletter),
            isChecked = user.isNewsletterEnabled,
            onClick = onNewsletterMarketingClick,
            enabled = !isDisabled,
            additionalContent = {
                hyperlinkText(
                    text = stringResource(R.string.marketing_newsletter_description),
                    linksToUrls = mapOf(
                        stringResource(R.string.marketing_newsletter_link) to "https://privacy.example/notice/"
                    ),
                    color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
                    style = MaterialTheme.typography.body2,
                    onClick = { url -> onPrivacyLinkClick(context, url) }
                )
            },
        )
        Divider()
    }
}
