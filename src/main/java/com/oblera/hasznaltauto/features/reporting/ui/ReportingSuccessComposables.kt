/*
 * Ready-made composable lambdas for the reporting success UI. One wraps the success screen in a
 * Surface, one shows that screen with a button that does nothing, and one adds a spaced hint text
 * for use inside a Column.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R

object ReportingSuccessComposables {
    /**
     * bodyContent is read only when this lambda runs, after the object has finished initializing,
     * so the forward reference is already set.
     */
    val topBarContent: @Composable () -> Unit = {
        Surface(content = bodyContent)
    }

    val bodyContent: @Composable () -> Unit = {
        ReportingSuccessScreen(
            onButtonClicked = {},
        )
    }

    /**
     * The ColumnScope receiver means this can only be invoked inside a Column.
     */
    val dialogContent: @Composable ColumnScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.did_you_know_hint),
            textAlign = TextAlign.Center,
        )
    }
}
