/*
 * Holds ready-made composable lambdas for the save-search success screen, created once because
 * they live in an object. Two of them need a ColumnScope receiver and must be called inside a
 * column. They build centered text from three string resources, with only the middle part in bold.
 * The others render the success screens with empty navigation and title slots, either directly or
 * wrapped in a Material Surface.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.oblera.hasznaltauto.R
import app.ui.components.WarningBox

/**
 * Shared composable lambdas used by the save search success screen.
 */
object SaveSearchSuccessComposables {

    /**
     * Adds an 8.dp gap above the centered title text.
     */
    @Suppress("ktlint:compose:modifier-missing-check")
    val fullscreenDialogLambda: @Composable ColumnScope.() -> Unit = {
        Spacer(
            Modifier
                .height(8.dp),
        )
        Text(

            text = buildAnnotatedString {
                append(stringResource(R.string.listing_success_title))
                // Body1 is copied with a bold weight and turned into a SpanStyle. Only the middle
                // resource is bold; the first and last parts keep the Text's default style.
                withStyle(
                    MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold,
                    ).toSpanStyle(),
                ) {
                    append(stringResource(R.string.listing_success_title_bold))
                }

                // This is appended after the styled block closes, so the bold style has ended and
                // this part is plain.
                append(stringResource(R.string.listing_success_title_end))
            },
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Builds the same three-part bold-middle title, then leaves 16.dp of space and shows a
     * WarningBox with the delisting info text below it.
     */
    @Suppress("ktlint:compose:modifier-missing-check")
    val successButtonLambda: @Composable ColumnScope.() -> Unit = {
        Spacer(
            Modifier
                .height(8.dp),
        )
        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.save_search_after_save_title))
                withStyle(
                    MaterialTheme.typography.body1.copy(
                        fontWeight = FontWeight.Bold,
                    ).toSpanStyle(),
                ) {
                    append(stringResource(R.string.save_search_after_save_title_bold))
                }

                append(stringResource(R.string.save_search_after_save_title_end))
            },
            textAlign = TextAlign.Center,
        )
        Spacer(
            Modifier
                .height(16.dp),
        )
        WarningBox(
            content = stringResource(R.string.delisting_info_text),
        )
    }

    /**
     * Passes a no-op navigation handler, so the back icon does nothing when this is rendered.
     */
    @Suppress("ktlint:compose:modifier-missing-check")
    val emptyContentLambda: @Composable () -> Unit = {
        SaveSearchSuccessScreen(onNavigationIconClick = {})
    }

    /**
     * Wraps the success screen in a Surface, which gives it the theme's surface background and
     * content color.
     */
    @Suppress("ktlint:compose:modifier-missing-check")
    val snackbarLambda: @Composable () -> Unit = {
        Surface(
            content = emptyContentLambda,
        )
    }

    /**
     * The title slot is empty, so only the screen's other content and its warning appear.
     */
    val androidViewLambda: @Composable () -> Unit = {
        SaveSearchSuccessScreenWithWarning(onNavigationIconClick = {}, title = {})
    }

    /**
     * Does the same Surface wrapping as snackbarLambda, but for the success screen that has the
     * warning.
     */
    @Suppress("ktlint:compose:modifier-missing-check")
    val viewWrapperLambda: @Composable () -> Unit = {
        Surface(
            content = androidViewLambda,
        )
    }
}
