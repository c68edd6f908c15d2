/*
 * Holds composable lambdas as fields of one object, so each lambda is built once when the object
 * is initialized and the same instance is reused by every caller. One lambda shows a hint text
 * after an 8 dp gap only while its Boolean is true. Another draws a dropdown arrow tinted with the
 * surface's content colour. From lambda 3 on, the lambdas come in pairs: the odd-numbered one
 * calls SetSavedSearchEmailNotification.Content with fixed sample data and no-op callbacks, and
 * the next even-numbered one wraps it in a Material Surface. The pairs differ in initial
 * selection, option count, selected option, error flag, isComposition and the field variants
 * passed.
 */
package com.oblera.hasznaltauto.features.reporting.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import reporting.ReportFieldValue
import reporting.ReportFieldVariant
import kotlin.collections.listOf
import kotlin.collections.emptyList

/**
 * Shared composable lambdas of the reporting screen: the animated hint, the dropdown icon
 * and the previews of the reporting content in its different states.
 */
internal object ReportingScreenSingletons {

    /**
     * Its receiver and Boolean parameter fit the content slot of an AnimatedContent keyed on a
     * Boolean. When the key is false the lambda emits nothing, so the transition runs between the
     * hint and an empty slot.
     */
    val reportingLambda1: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { expanded ->
            if (expanded) {
                // The Column stacks the spacer above the text, so the gap and the hint appear and
                // disappear together.
                Column {
                    // This gap keeps the hint 8 dp below whatever sits above the animated slot.
                    Spacer(modifier = Modifier.height(8.dp))
                    // The text comes from a string resource looked up by its numeric id, so the
                    // hint follows the device locale. Its colour is onSurface, which keeps it
                    // readable on the theme's surface colour.
                    Text(
                        text = stringResource(2131952078),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }

    /**
     * The null contentDescription makes accessibility services skip the icon, so the meaning of
     * the dropdown must come from the element that holds it.
     */
    val reportingLambda2: @Composable (() -> Unit) =
        {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = null,
                tint = MaterialTheme.colors.onSurface,
            )
        }

    /**
     * This state has three options, one with a long label to test wrapping, no selectedOptionId,
     * no error and isComposition true. Every callback ignores its input, so a tap here changes
     * nothing outside Content.
     */
    val reportingLambda3: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = false,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                        ReportFieldValue(2, "Issue, very very very very very very very very very long"),
                        ReportFieldValue(3, "Issue text"),
                    ),
                adId = 123456789L,
                error = false,
                isComposition = true,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * Surface supplies the theme's surface background and content colour that Content would
     * otherwise lack when shown on its own.
     */
    val reportingLambda4: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda3)
        }

    /**
     * This state matches lambda 3 except that option 1 is preselected and error is true, so it
     * shows the error state with a selection in place.
     */
    val reportingLambda5: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = false,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                        ReportFieldValue(2, "Issue, very very very very very very very very very long"),
                        ReportFieldValue(3, "Issue text"),
                    ),
                selectedOptionId = 1,
                adId = 123456789L,
                error = true,
                isComposition = true,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 5 in a Surface for the same background and content colour as lambda 4.
     */
    val reportingLambda6: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda5)
        }

    /**
     * Here only one option is passed, isComposition is false and messageVariant is
     * ReportFieldVariant.Plain. Together these exercise the path where the message field uses the
     * plain variant.
     */
    val reportingLambda7: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = false,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                    ),
                selectedOptionId = 1,
                adId = 123456789L,
                error = true,
                isComposition = false,
                messageVariant = ReportFieldVariant.Plain,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 7 in a Surface, matching the other even-numbered lambdas.
     */
    val reportingLambda8: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda7)
        }

    /**
     * This state is like lambda 7, but it sets emailVerificationResult to ReportFieldVariant.Email
     * instead of setting a message variant.
     */
    val reportingLambda9: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = false,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                    ),
                selectedOptionId = 1,
                adId = 123456789L,
                error = true,
                isComposition = false,
                emailVerificationResult = ReportFieldVariant.Email,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 9 in a Surface.
     */
    val reportingLambda10: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda9)
        }

    /**
     * This sets nameVerificationResult together with explicit Error variants for the name and the
     * email, each carrying fixed message text. It shows both field errors at once while error is
     * true.
     */
    val reportingLambda11: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = false,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                    ),
                selectedOptionId = 1,
                adId = 123456789L,
                error = true,
                isComposition = false,
                nameVerificationResult = ReportFieldVariant.Name,
                nameErrorVariant = ReportFieldVariant.Error("Hibás név formátum."),
                emailErrorVariant = ReportFieldVariant.Error("Hibás e-mail cím formátum. Kérjük, adj meg egy valódi e-mail címet."),
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 11 in a Surface.
     */
    val reportingLambda12: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda11)
        }

    /**
     * This is the only state with an empty options list, combined with initiallySelected true. It
     * shows how Content behaves when there is nothing to choose from.
     */
    val reportingLambda13: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = true,
                options = emptyList(),
                adId = 123456789L,
                error = false,
                isComposition = true,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 13 in a Surface.
     */
    val reportingLambda14: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda13)
        }

    /**
     * This state uses the three options of lambda 3 with initiallySelected true, option 1 selected
     * and no error. It is the non-error counterpart of lambda 5, except that initiallySelected is
     * true here.
     */
    val reportingLambda15: @Composable (() -> Unit) =
        {
            SetSavedSearchEmailNotification.Content(
                initiallySelected = true,
                options =
                    listOf(
                        ReportFieldValue(1, "Issue text"),
                        ReportFieldValue(2, "Issue, very very very very very very very very very long"),
                        ReportFieldValue(3, "Issue text"),
                    ),
                selectedOptionId = 1,
                adId = 123456789L,
                error = false,
                isComposition = true,
                onBack = {},
                onMessageChange = {},
                onSendClick = {},
                onRetryClick = {},
                onConsentChange = {},
                onPrivacyPolicyClick = {},
                onTermsClick = {},
                onOptionSelect = {},
                onDismissDialog = {},
                onFieldChange = { _ -> },
                onReportClick = { _, _ -> },
            )
        }

    /**
     * This wraps lambda 15 in a Surface and is the last of the pairs.
     */
    val reportingLambda16: @Composable (() -> Unit) =
        {
            Surface(content = reportingLambda15)
        }
}
