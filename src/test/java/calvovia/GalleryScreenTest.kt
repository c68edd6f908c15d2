/*
 * Renders the gallery step inside the app theme with three images, the middle one carrying a
 * MaxWidth(800) violation, and checks the labels the screen derives from that list and which
 * callbacks its buttons reach. The callbacks under test append a tag to a shared list, so the
 * recorded order shows which button fired which lambda. The rule orders put the host activity rule
 * before the compose rule that renders into it.
 */
package calvovia

import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.components.RegisterComponentActivity
import app.ui.theme.AppTheme
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryScreen
import images.ImageItem
import images.ImageStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J40 on screen: invalid photos are flagged with the reason and left unnumbered; the stripe removes them. */
@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class GalleryScreenTest {
    @get:Rule(order = 0)
    val host = RegisterComponentActivity()

    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    @Test
    fun invalidPhotosFlaggedAndRemovable() {
        // Only the callbacks under test record here. A click that landed on one of the empty
        // lambdas would leave the list short, and the final assertion would fail.
        val clicks = mutableListOf<String>()
        val images = listOf(
            ImageItem("a", Uri.EMPTY),
            ImageItem("b", Uri.EMPTY, violations = listOf(ImageStatus.MaxWidth(800))),
            ImageItem("c", Uri.EMPTY),
        )
        composeRule.setContent {
            AppTheme {
                GalleryScreen(
                    images, rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true), false, "",
                    { clicks += "skip" }, { clicks += "next" }, { clicks += "edit" }, { clicks += "add" }, {}, {}, {},
                    {}, {}, { clicks += "removeInvalid" },
                )
            }
        }
        // Numbering skips the invalid item. "a" is "1. kép" and is also marked "Főkép", and "c"
        // becomes "2. kép". No "3. kép" exists because "b" gets no number.
        composeRule.onNodeWithText("1. kép").assertExists()
        composeRule.onNodeWithText("Főkép").assertExists()
        composeRule.onNodeWithText("2. kép").assertExists()
        composeRule.onNodeWithText("3. kép").assertDoesNotExist()
        composeRule.onNodeWithText("A kép nem használható").assertExists()
        // The 800 in this message is the argument of the MaxWidth violation given to "b".
        composeRule.onNodeWithText("A kép legalább 800 px széles legyen.").assertExists()
        composeRule.onNodeWithText("Érvénytelen képek törlése").performClick()
        composeRule.onNodeWithText("Tovább").performClick()
        assertEquals(listOf("removeInvalid", "next"), clicks)
    }
}
