/*
 * Shows the report-success confirmation as a full-screen dialog with an icon, a localized title
 * and a close button that calls onButtonClicked, with its body from
 * ReportingSuccessComposables.dialogContent.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.oblera.hasznaltauto.R
import app.ui.components.FullscreenDialog

@Composable
fun ReportingSuccessScreen(onButtonClicked: () -> Unit) {
    FullscreenDialog(
        image = R.drawable.flash_icon_reklam,
        title = stringResource(R.string.report_success_title),
        buttonText = stringResource(id = R.string.close),
        onButtonClick = onButtonClicked,
        content = ReportingSuccessComposables.dialogContent,
    )
}
