/*
 * Renders HyperlinkText in a real Compose tree and taps it, checking that the callback receives
 * the URL mapped to the tapped phrase rather than the phrase itself. The whole text is one link
 * here, so a tap at the node's centre lands on a linked character.
 */
package app.ui.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// The privacy link of the report form (J14) and the profile's marketing texts. Native graphics
// lay the text out for real, so a tap maps to a character of the link.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HyperlinkTextTest {
    /**
     * Order 0 makes the activity registration run before the compose rule launches its host
     * activity.
     */
    @get:Rule(order = 0)
    val host = RegisterComponentActivity()

    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    @Test
    fun tapOnALinkPassesItsMappedUrl() {
        val opened = mutableListOf<String>()
        composeRule.setContent {
            HyperlinkText(
                text = "Adatkezelési tájékoztató",
                hyperlinks = mapOf("Adatkezelési tájékoztató" to "https://privacy.example/notice/"),
                onClick = { opened += it },
            )
        }
        composeRule.onNodeWithText("Adatkezelési tájékoztató").performClick()
        assertEquals(listOf("https://privacy.example/notice/"), opened)
    }
}
