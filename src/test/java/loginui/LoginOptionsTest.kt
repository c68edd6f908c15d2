/*
 * Renders the LoginOptions composable with a Google flag and one lambda per action. Each lambda
 * appends a tag to clicks, so the test can check which buttons exist and which callback each
 * button text reaches, in tap order.
 */
package loginui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.components.RegisterComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J24: the Google button only with Play services; each button reaches its own sign-in path.
@RunWith(RobolectricTestRunner::class)
class LoginOptionsTest {
    /**
     * The lower order makes this the outer rule, so it is set up before the compose rule starts.
     */
    @get:Rule(order = 0)
    val host = RegisterComponentActivity()

    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private val clicks = mutableListOf<String>()

    private fun show(google: Boolean) = composeRule.setContent {
        LoginOptions(
            isGoogleLoginEnabled = google,
            onLoginSubmit = { clicks += "login" },
            onPasswordReset = { clicks += "reset" },
            onFacebookLogin = { clicks += "facebook" },
            onGoogleLogin = { clicks += "google" },
            onAppleLogin = { clicks += "apple" },
            onRegisterRedirect = { clicks += "register" },
        )
    }

    @Test
    fun withoutPlayServicesNoGoogleButton() {
        show(google = false)
        composeRule.onNodeWithText("Belépés Google-fiókkal").assertDoesNotExist()
        composeRule.onNodeWithText("Belépés Apple ID-val").performClick()
        // Turning Google off does not affect the other buttons: the Apple button still reaches its
        // own callback and nothing else.
        assertEquals(listOf("apple"), clicks)
    }

    @Test
    fun eachButtonStartsItsOwnPath() {
        show(google = true)
        // The taps run in this order, and the recorded tags must match it exactly, so each text
        // reaches its own callback and no other.
        listOf("Belépés Google-fiókkal", "Belépés Facebookkal", "Elfelejtett jelszó", "Regisztráció")
            .forEach { composeRule.onNodeWithText(it).performClick() }
        assertEquals(listOf("google", "facebook", "reset", "register"), clicks)
    }
}
