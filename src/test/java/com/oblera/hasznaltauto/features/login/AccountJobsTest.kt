/*
 * Runs the account flows end to end under Robolectric against the rule's server, and checks the
 * results in the SessionManager2 singleton, the account manager and the server's store. Most tests
 * reach the login screen through the signed-out search drawer with openLoginFromDrawer. They then
 * drive its Compose content by semantics through click, and its text fields through submit. Social
 * logins are finished by handing the login activity, through receiveResult, the result intent its
 * sign-in activity would return. Each step waits on app.idleUntil for the network work to finish,
 * and dialogs are read as ShadowDialog's latest one.
 */
package com.oblera.hasznaltauto.features.login

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.binding.FilterFormBinding
import app.navigation.BaseNavigationActivity
import app.session.SessionManager2
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.messaging.MessagingService
import com.oblera.hasznaltauto.features.registration.view.RegistrationActivity
import com.oblera.hasznaltauto.features.registration.view.SuccessFragment
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.manager.account.GenericAccountService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J22–J27: login, password reset, social logins, activation, registration and the system account. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val app = AppServerRule()

    /**
     * This is a getter, so each use asks for the application context afresh.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Also a getter, so every assertion reads the singleton as it is at that moment.
     */
    private val session get() = SessionManager2.getInstance()

    /**
     * Depth-first walk with the parent first, used to find fields, WebViews and the Compose root.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /** The drawer of the search screen (signed out) opens the login screen. */
    private fun openLoginFromDrawer(): LoginActivity {
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        val menu = search.findViewById<NavigationView>(R.id.id_navigation_view)!!.menu
        (search as BaseNavigationActivity).onNavigationItemSelected(menu.findItem(R.id.id_nav_drawer_menu_login))
        // The drawer's choice only starts the login screen once main-looper work has run, so the
        // looper is advanced 200 ms first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Unrelated starts are skipped; if the login screen never started, the sequence ends on
        // null and first throws.
        val intent = generateSequence { shadowOf(search).nextStartedActivity }.first { it.component!!.className == LoginActivity::class.java.name }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /** Clicks the Compose node (merged tree) whose text or test tag is [label]. */
    private fun Activity.click(label: String) {
        // Flattens the semantics tree, parent before children, so first picks the outermost
        // matching node.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // Compose content is hosted in a view that implements ViewRootForTest; only the first such
        // root in the tree is searched.
        val root = window.decorView.tree().filterIsInstance<ViewRootForTest>().first()
        // A node matches only if it has a click action and either its test tag or one of its text
        // parts equals the label; with no match, first throws.
        val node = root.semanticsOwner.rootSemanticsNode.all().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.TestTag) == label ||
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label })
        }
        // The click action is invoked directly rather than through a touch. Idling the main looper
        // afterwards lets the recomposition and any posted work run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun LoginActivity.submit(user: String, password: String) {
        // Relies on the order of the EditTexts in the tree: the first takes the user name and the
        // second the password.
        val binding = window.decorView.tree().filterIsInstance<EditText>()
        binding[0].setText(user)
        binding[1].setText(password)
        // login_submit is matched as a test tag, since the button's text isn't used here.
        click("login_submit")
    }

    /**
     * Throws if the latest dialog isn't an appcompat AlertDialog or has no message view.
     */
    private fun dialogText(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun j22_loginStoresTheTokensAndLoadsTheUser() {
        val login = openLoginFromDrawer()
        // A wrong password first: the server refuses it, the dialog shows its message, and no
        // session is made.
        login.submit("teszt.elek@example.hu", "rossz")
        app.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        assertEquals("Hibás felhasználónév vagy jelszó (invalid credentials)", dialogText())
        assertFalse(session.isLoggedIn)

        login.submit("teszt.elek@example.hu", "Titok123")
        // Finishing the login screen marks success, and it must return RESULT_OK to whoever
        // started it.
        app.idleUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The session now holds the seeded user's id and name, and both tokens are non-empty.
        assertEquals("500001", session.accountId)
        assertEquals("teszt.elek@example.hu", session.accountName)
        assertTrue(session.accessToken.isNotEmpty() && session.refreshToken.isNotEmpty())
    }

    @Test
    fun j23_forgotPasswordSendsTheMail() {
        val login = openLoginFromDrawer()
        // The link is found by the text it shows, so the test follows the string resource.
        login.click(login.getString(R.string.login_forgot_password))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.tree().filterIsInstance<EditText>().first().setText("teszt.elek@example.hu")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The identity check waits for a new AlertDialog to replace the address dialog, not for
        // the same dialog to still show.
        app.idleUntil { ShadowDialog.getLatestDialog().let { it !== dialog && it is AlertDialog } }
        val sent = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(sent.isShowing)
        assertTrue(sent.window!!.decorView.tree().filterIsInstance<TextView>().any { it.text.toString() == login.getString(R.string.password_reset_message_success) })
    }

    @Test
    fun j24_appleSignInEndsInTheTokenLogin() {
        // The property points the Apple sign-in at the server's apple/auth path. It is cleared in
        // finally so later tests in the same JVM don't see it.
        System.setProperty("hasznaltauto.apple.url", app.server.baseUrl() + "apple/auth")
        try {
            val login = openLoginFromDrawer()
            login.click(login.getString(R.string.login_apple))
            // The Apple button opens a dialog holding a WebView.
            val webView = ShadowDialog.getLatestDialog().window!!.decorView.tree().filterIsInstance<android.webkit.WebView>().first()
            // Robolectric's WebView loads nothing, so the test fetches the last requested URL
            // itself.
            val page = java.net.URL(shadowOf(webView).lastLoadedUrl).readText()
            // The first href in the page is the redirect. Turning &amp; back into & gives the URL
            // a browser would follow.
            val redirect = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
            // The redirect goes to the app's WebViewClient as though the page had navigated, and
            // that ends in the token login.
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
            app.idleUntil { login.isFinishing }
            assertEquals("500001", session.accountId)
        } finally {
            System.clearProperty("hasznaltauto.apple.url")
        }
    }

    /** J24: a Facebook user no account links gets the server's message in a dialog; the linked one signs in. */
    @Test
    fun j24_facebookSignInEndsInTheTokenLogin() {
        val login = openLoginFromDrawer()
        // The Facebook app/page stands in as its answer: a token of the given Facebook user.
        fun signIn(facebookUser: String) {
            // Each round clicks the Facebook button anew, so two rounds give two separate
            // requests.
            login.click(login.getString(R.string.login_facebook))
            // The SDK starts FacebookActivity for a result; other starts are skipped.
            val started = generateSequence { shadowOf(login).nextStartedActivityForResult }
                .first { it.intent.component?.className == FacebookActivity::class.java.name }
            // The result has to be built from the request the SDK put into that intent.
            val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
            // A token for the given Facebook user id, with the profile and email permissions and
            // the other fields left null.
            val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), facebookUser, listOf("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
            val answer = Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
            // Delivered with RESULT_OK for the same intent, so the SDK's result path runs as after
            // a real login.
            shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, answer)
        }
        // This user is linked to no account: the server's message appears, no session is made, and
        // the positive button closes the dialog before the next round.
        signIn("400999999")
        app.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        assertTrue(dialogText(), dialogText().startsWith("Ehhez a közösségi fiókhoz nem tartozik felhasználó."))
        assertFalse(session.isLoggedIn)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        signIn("400500600") // the user linked to teszt.elek
        app.idleUntil { login.isFinishing }
        assertEquals("500001", session.accountId)
    }

    /**
     * The host's part of a device with Play services: the Play Store and Play services packages,
     * signed with the Google certificate that play-services-basement checks them for (its first one).
     */
    private fun installPlayServices() {
        // Both members are private, so isAccessible must be set; Class.forName throws if either
        // class is absent.
        val certificate = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzc").apply { isAccessible = true }.get(null)
        val bytes = Class.forName("com.google.android.gms.common.zzl").getDeclaredMethod("zzf").apply { isAccessible = true }.invoke(certificate) as ByteArray
        // Both packages get the same signature, version and enabled state.
        for (name in listOf("com.android.vending", "com.google.android.gms")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                signatures = arrayOf(Signature(bytes))
                // An enabled application info, so the packages aren't treated as disabled.
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    @Test
    fun j24_googleSignInEndsInTheTokenLogin() {
        // Must run before the login screen is built, so Play services are present when the Google
        // button is used.
        installPlayServices()
        // As on a device, an activity the manifest doesn't declare can't be started.
        shadowOf(context as Application).checkActivities(true)
        val login = openLoginFromDrawer()
        login.click(login.getString(R.string.login_google))
        // The Google button starts SignInHubActivity for a result; other starts are skipped.
        val started = generateSequence { shadowOf(login).nextStartedActivityForResult }
            .first { it.intent.component?.className == SignInHubActivity::class.java.name }
        // Play services' sign-in page stands in as its answer: the Google user linked to teszt.elek,
        // with the ID token the app's options ask for (the account in the library's own JSON form).
        val account = GoogleSignInAccount.zab("""{"id":"100200300","tokenId":"google-id-token","email":"teszt.elek@example.hu",
            "expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"x","grantedScopes":["email","profile","openid"]}""")
        // The account goes back under googleSignInAccount with RESULT_OK on the same intent, and
        // this ends in the token login.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        app.idleUntil { login.isFinishing }
        assertEquals("500001", session.accountId)
    }

    @Test
    fun j25_activationTokenLogsIn() {
        // An account in the field names the store takes.
        val account = com.google.gson.JsonObject().apply {
            addProperty("username", "uj@example.hu"); addProperty("password", "Jelszo123"); addProperty("nev", "Új Felhasználó"); addProperty("emailcim", "uj@example.hu")
        }
        // The store keeps the account with its activation token and returns the new id.
        val id = app.server.store().addAccount(account, "akt-token-1")
        // Only the activation token is passed, so the login happens with no typing.
        val intent = Intent(context, LoginActivity::class.java).putExtra("activationToken", "akt-token-1")
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The login screen finishes by itself once the token is exchanged, and the session then
        // has the new id.
        app.idleUntil { login.isFinishing }
        assertEquals(id.toString(), session.accountId)
    }

    @Test
    fun j26_registrationShowsFieldErrorsThenTheSuccessPage() {
        val login = openLoginFromDrawer()
        // The register button starts RegistrationActivity with a plain start, not for a result.
        login.click(login.getString(R.string.login_register))
        val started = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, started.component!!.className)
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, started).setup().get()
        // The binding is looked up again on each call through the view that holds emailLayout, so
        // every use sees the current binding.
        val form = { DataBindingUtil.findBinding<FilterFormBinding>(registration.window.decorView.tree().first { it.id == R.id.emailLayout })!! }
        // The submit button turns enabled once the form is ready to fill.
        app.idleUntil { form().submitButton.isEnabled }

        fun fill(email: String) {
            // zip pairs the fields and texts in order; a field or text without a partner is
            // dropped.
            listOf<EditText>(form().emailInput, form().phoneInput, form().nameInput, form().priceInput, form().priceNote)
                .zip(listOf(email, email, "Új Felhasználó", "Jelszo123", "Jelszo123"))
                .forEach { (field, text) -> field.setText(text) }
            // The dropdown gets its first option's text.
            form().dropdown.setText(form().dropdown.adapter.getItem(0).toString())
            form().optionCheck.isChecked = true
            form().submitButton.performClick()
        }
        fill("teszt.elek@example.hu") // taken: the server answers a field error on the e-mail
        // The wait ends when the server's field error shows on the e-mail layout.
        app.idleUntil { form().emailLayout.error != null }

        fill("uj.felhasznalo@example.hu")
        app.idleUntil {
            // SuccessFragment sits one level down, in a child fragment manager of a top-level
            // fragment.
            registration.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SuccessFragment }
        }
    }

    @Test
    fun j27_systemAccountOpensLoginAndLogoutRemovesAccountAndPushToken() {
        val service = Robolectric.buildService(GenericAccountService::class.java).create().get()
        // Adding an account with only the type returns a bundle with an intent for the login
        // screen, not an account.
        val added = service.AccountAuthenticator(service).addAccount(null, context.getString(R.string.oblera_type), null, null, null)
        val intent = added.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        val answers = mutableListOf<Any>()
        // The response records the account name on success and the code on error, so the list
        // shows which callback ran and how often.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, AccountAuthenticatorResponse(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle) { answers += value.getString(AccountManager.KEY_ACCOUNT_NAME)!! }
            override fun onRequestContinued() {}
            override fun onError(errorCode: Int, errorMessage: String) { answers += errorCode }
        }))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.submit("teszt.elek@example.hu", "Titok123")
        app.idleUntil { login.isFinishing }
        // Exactly one success, carrying the new account's name.
        assertEquals(listOf<Any>("teszt.elek@example.hu"), answers) // the account manager's caller gets the new account
        // A lambda, so each check queries the account manager afresh.
        val accounts = { AccountManager.get(context).getAccountsByType(context.getString(R.string.oblera_type)) }
        assertEquals(1, accounts().size)
        // Firebase hands the app a token: the app uploads it for the signed-in user.
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("fcm-token")
        app.idleUntil { app.server.store().pushTokens(500001).toString().contains("fcm-token") }

        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        val menu = search.findViewById<NavigationView>(R.id.id_navigation_view)!!.menu
        (search as BaseNavigationActivity).onNavigationItemSelected(menu.findItem(R.id.id_nav_drawer_menu_logout))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Logging out must remove both the system account and the uploaded token, and the wait
        // needs both.
        app.idleUntil { accounts().isEmpty() && !app.server.store().pushTokens(500001).toString().contains("fcm-token") }
        assertFalse(session.isLoggedIn)
    }
}
