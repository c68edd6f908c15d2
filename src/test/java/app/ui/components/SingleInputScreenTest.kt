/*
 * Renders SingleInputScreen in three states and checks what shows and what the callbacks receive.
 * The states are a validation message with a working submit, loading with the button disabled, and
 * a load error that swaps the form for an error page with a retry. Each test only records callback
 * calls; nothing feeds state back into the screen.
 */
package app.ui.components

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The single-input screen of the name / e-mail / saved-search rename edits (J29, J35).
@RunWith(RobolectricTestRunner::class)
class SingleInputScreenTest {
    /**
     * Order 0 registers the host activity before the compose rule, at order 1, starts it.
     */
    @get:Rule(order = 0)
    val host = RegisterComponentActivity()

    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    @Test
    fun validationMessageShownAndSubmitSendsCurrentText() {
        val submitted = mutableListOf<String>()
        composeRule.setContent {
            SingleInputScreen(
                title = "Név",
                initialValue = "Kovács",
                errorMessage = "Túl rövid",
                isLoading = false,
                onValueChange = {},
                onSubmitClick = { submitted += it },
                onRetryClick = {},
                onNavigationIconClick = {},
            )
        }
        composeRule.onNodeWithText("Túl rövid").assertExists()
        // No text is typed, so the submit callback receives the initial value unchanged.
        composeRule.onNodeWithText("OK").performClick()
        assertEquals(listOf("Kovács"), submitted)
    }

    @Test
    fun whileLoadingTheButtonIsDisabledAndTheErrorLineHidden() {
        composeRule.setContent {
            // initialValue is omitted here and takes its default.
            SingleInputScreen(
                title = "Név",
                errorMessage = "Túl rövid",
                isLoading = true,
                onValueChange = {},
                onSubmitClick = {},
                onRetryClick = {},
                onNavigationIconClick = {},
            )
        }
        composeRule.onNodeWithText("OK").assertIsNotEnabled()
        // The same errorMessage that showed in the first test is hidden while isLoading is true.
        composeRule.onNodeWithText("Túl rövid").assertDoesNotExist()
    }

    @Test
    fun loadErrorReplacesTheFormWithTheErrorPage() {
        var retries = 0
        composeRule.setContent {
            // A non-null errorText selects the error page. That page shows a fixed message, not
            // this text.
            SingleInputScreen(
                title = "Név",
                errorText = "java.io.IOException",
                isLoading = false,
                onValueChange = {},
                onSubmitClick = {},
                onRetryClick = { retries++ },
                onNavigationIconClick = {},
            )
        }
        composeRule.onNodeWithText("Nem sikerült betölteni az adatokat.").assertExists()
        composeRule.onNodeWithText("OK").assertDoesNotExist()
        // The retry button calls onRetryClick exactly once per tap.
        composeRule.onNodeWithText("Újra").performClick()
        assertEquals(1, retries)
    }
}
