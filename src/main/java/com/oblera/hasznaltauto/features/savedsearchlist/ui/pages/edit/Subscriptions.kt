/*
 * Renders the push and email notification switches for a saved search, plus a settings link shown
 * while emailEnabled is true. Switch states come from the search's nullable flags, and every
 * change goes back through callbacks. When pushRequested becomes true on Android 13 or later, it
 * asks for the notification permission and reports the answer through
 * onPushPermissionDialogResult.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.HyperlinkText
import app.ui.components.SwitchItem
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import androidx.compose.ui.res.stringResource

@Composable
fun Subscriptions(
    search: SavedSearchDto,
    isLocked: Boolean,
    emailEnabled: Boolean,
    pushRequested: Boolean,
    onPushNotificationClick: (Boolean) -> Unit,
    onEmailNotificationClick: (Boolean) -> Unit,
    onSettingsLinkClick: (Context) -> Unit,
    onPushPermissionDialogResult: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The launcher is registered during composition, before any launch, and sends the granted flag
    // straight to the callback.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onPushPermissionDialogResult,
    )
    // Keyed on pushRequested, so the request runs when the flag changes to true, not on every
    // recomposition. Older versions skip it because they have no runtime notification permission.
    LaunchedEffect(pushRequested) {
        // Android 13+
        if (pushRequested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    // A null flag shows as off, and isLocked disables both switches.
    SwitchItem(
        title = stringResource(R.string.saved_searches_edit_sub_push_title),
        isChecked = search.hasPushNotification ?: false,
        onCheckedChange = onPushNotificationClick,
        enabled = !isLocked,
    )
    // The lambda parameter shadows emailEnabled, so each animated state draws from its own target
    // value.
    AnimatedContent(
        targetState = emailEnabled,
        label = "Warning message"
    ) { emailEnabled ->
        if (emailEnabled) {
            Box(
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 52.dp, bottom = 16.dp),
            ) {
                // The link text maps to an empty target, and clicks go to the trailing lambda,
                // which passes the captured context to onSettingsLinkClick.
                HyperlinkText(
                    text = stringResource(id = R.string.settings_enable_push),
                    hyperlinks = mapOf(
                        stringResource(id = R.string.saved_searches_edit_sub_settings_link) to ""
                    ),
                    style = MaterialTheme.typography.body2,
                ) { onSettingsLinkClick(context) }
            }
        }
    }
    Divider()
    SwitchItem(
        title = stringResource(R.string.saved_searches_edit_sub_email_title),
        isChecked = search.hasEmailNotification ?: false,
        onCheckedChange = onEmailNotificationClick,
        enabled = !isLocked,
    )
    Divider()
}
