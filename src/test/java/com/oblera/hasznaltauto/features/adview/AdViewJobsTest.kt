/*
 * Opens the ad view and its neighbouring screens as real activities against the stub server:
 * trader detail, traders list, web page and about. It checks what they show and what they send
 * back to the server. The server rule is ordered before the empty compose rule, so the server and
 * its system properties exist before any Compose screen runs. Helpers walk the view tree for shown
 * texts and edit fields, take started intents from the shadow, read the navigation host's current
 * destination and drive the drawer. Clicks, favourites and reports are confirmed through the stub
 * server's own records.
 */
package com.oblera.hasznaltauto.features.adview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.isToggleable
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BaseNavigationActivity
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.about.AboutActivity
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.trader.detail.view.TraderDetailActivity
import com.oblera.hasznaltauto.features.trader.list.view.TradersListActivity
import com.oblera.hasznaltauto.view.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** J10–J19: the ad view and its neighbours, from the app's own entries against the stub server. */
@RunWith(RobolectricTestRunner::class)
class AdViewJobsTest {
    @get:Rule(order = 0)
    val app = AppServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * setup runs create, start and resume, so the returned activity has its views. Data from the
     * server still arrives later and has to be waited for.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    private fun openAd(id: Long): AdViewActivity = start(AdViewActivity::class.java, AdViewActivity.newIntent(context, id))

    /**
     * The ad view's pages are destinations of the NavHostFragment at R.id.container. Tests compare
     * currentDestination ids to know which page is showing.
     */
    private fun AdViewActivity.nav() = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController

    /**
     * An ad counts as loaded once its title text is non-empty. The safe calls keep the condition
     * false, rather than throwing, while the view is still missing.
     */
    private fun openLoadedAd(id: Long): AdViewActivity =
        openAd(id).also { a -> app.idleUntil { a.findViewById<TextView>(R.id.ad_title_text)?.text?.isNotEmpty() == true } }

    /**
     * Collects the text of shown TextViews, including EditTexts, depth first in child order.
     * Hidden rows add nothing, so assertions see only what is on screen.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun Activity.texts() = window.decorView.texts()

    /**
     * Returns the EditTexts in tree order. The login test depends on that order to fill the email
     * first and the password second.
     */
    private fun View.edits(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).edits() }
        else -> emptyList()
    }

    /**
     * Takes the next started intent off the shadow's queue, or returns null when nothing was
     * started.
     */
    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    /** Runs the main looper with its clock moving (the screens' 1 s delays) until [done] holds. */
    private fun advanceUntil(done: () -> Boolean) = app.idleUntil {
        // Each poll moves the main looper's clock forward 100 ms, so delays posted on the main
        // thread elapse over repeated polls rather than all at once.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.waitForIdle() // recomposes: the report screen navigates from composition
        done()
    }

    /** Opens a drawer item of a navigation screen, as a tap on it does. */
    private fun BaseNavigationActivity.drawer(item: Int): Intent {
        onNavigationItemSelected(requireViewById<NavigationView>(R.id.id_navigation_view).menu.findItem(item))
        // The 200 ms idle lets the selection's launch happen before the intent is read. The !!
        // fails if nothing was started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return started()!!
    }

    @Test
    fun j10_adViewShowsTheAdAndAMissingAdShowsTheErrorPage() {
        val a = openLoadedAd(1001)
        assertEquals("Audi A3 1.6 TDI Ambition", a.requireViewById<TextView>(R.id.ad_title_text).text.toString())
        // A substring check, so only the amount is asserted and not the formatting around it.
        assertTrue(a.requireViewById<TextView>(R.id.price_text).text.contains("590"))
        assertTrue(a.requireViewById<RecyclerView>(R.id.parameter_list).adapter!!.itemCount > 0)
        assertTrue(a.texts().toString(), "Kereskedő Autóház Kft." in a.texts())
        // A private seller's box: no blank rows, no trader link.
        val seller = openLoadedAd(1008).requireViewById<View>(R.id.seller_box).texts()
        assertTrue(seller.toString(), "Nagy Anna" in seller && "" !in seller && "A kereskedő oldalára" !in seller)

        // 999999 is an id the stub server does not have. The first wait is for the ad view to
        // switch to its error destination, the second for the title that page sets.
        val missing = openAd(999999)
        app.idleUntil { missing.nav().currentDestination?.id == R.id.errorFragment }
        app.idleUntil { missing.findViewById<TextView>(R.id.titleText)?.text.toString().startsWith("Nincs ilyen hirdetés") }
    }

    @Test
    fun j11_imageTapOpensTheFullscreenGallery() {
        val a = openLoadedAd(1002)
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0. The wait is for the
        // first page to be laid out before it is tapped.
        val pages = a.requireViewById<ViewPager2>(R.id.gallery_pager).getChildAt(0) as RecyclerView
        app.idleUntil { pages.childCount > 0 }
        // The click goes to the page's first child when the item is a ViewGroup, and to the item
        // itself otherwise.
        pages.findViewHolderForAdapterPosition(0)!!.itemView.let { (it as? ViewGroup)?.getChildAt(0) ?: it }.performClick()
        app.idleUntil { a.nav().currentDestination?.id == R.id.commentFragment }
        val host = a.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The full-screen gallery is the commentFragment destination. Its view exists only some
        // time after navigation, hence this second wait before its pager is read.
        app.idleUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val gallery = host.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewPager2>(R.id.gallery_pager)
        assertEquals(2, gallery.adapter!!.itemCount)
    }

    @Test
    fun j12_vehicleHistoryBoxShowsItsInfoAndTracksTheLink() {
        val a = openLoadedAd(1001)
        compose.onNodeWithText("carVertical járműtörténet").assertExists()
        // The info button: the one clickable node without any text.
        val textless = !hasText("", substring = true) and !hasAnyDescendant(hasText("", substring = true))
        compose.onAllNodes(hasClickAction() and textless).onFirst().performClick()
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(info.requireViewById<TextView>(android.R.id.message).text.contains("carVertical adatbázisából"))
        compose.onNodeWithText("Jelentés megvásárlása").performClick()
        // The purchase tap starts an intent whose data holds the report path with the vehicle's
        // VIN as a query.
        assertTrue(a.started()!!.dataString!!.contains("elozmeny/carvertical?vin=WDB00007926919"))
        // The tap is also reported to the stub server. The wait ends once exactly one click under
        // that key has arrived and no other key is present.
        app.idleUntil { app.server.reports().clicks() == mapOf("CARVERTICAL" to 1) }
    }

    @Test
    fun j13_favouriteStarAsksSignedOutUsersToLogInThenShowsTheirState() {
        val a = openLoadedAd(1001)
        // The star is the menu item's action view, so a click on that view is what a tap does.
        val star = a.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_add_to_favorite).actionView!!
        star.performClick()
        // peek leaves the intent queued, so started() below can still take it.
        app.idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val intent = a.started()!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        // The login's result reloads the ad: 1001 is already the user's favourite, so the star removes it.
        val login = start(LoginActivity::class.java, intent)
        login.window.decorView.edits().let { it[0].setText("teszt.elek@example.hu"); it[1].setText("Titok123") }
        compose.onNodeWithTag("login_submit").performClick()
        app.idleUntil { login.isFinishing }
        // The login's result code and intent are handed back to the ad view by hand, as the system
        // would do when the login closes.
        shadowOf(a).receiveResult(intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        app.idleUntil { a.requireViewById<View>(R.id.favorite_comment_card).isShown }
        star.performClick()
        // 500001 is the same account id that signIn uses by default. The wait ends when the server
        // no longer holds ad 1001 as that account's favourite.
        app.idleUntil { app.server.ads().favourite(500001, 1001) == null }
    }

    @Test
    fun j13_signedInStarAddsTheAdWithANoteAndRemovesIt() {
        app.signIn()
        val a = openLoadedAd(1003)
        val star = a.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_add_to_favorite).actionView!!
        star.performClick()
        val card = a.requireViewById<View>(R.id.favorite_comment_card)
        app.idleUntil { card.visibility == View.VISIBLE }

        a.requireViewById<View>(R.id.favorite_comment_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.window!!.decorView.edits().single()
        input.setText("x".repeat(301))
        // 301 characters are typed but the field keeps 300, so the note is capped at that length.
        assertEquals(300, input.text.length)
        input.setText("Jó állapot")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button saves the note. The wait is for the card to show the saved text.
        app.idleUntil { a.requireViewById<TextView>(R.id.favorite_comment_text).text.toString() == "Jó állapot" }

        star.performClick()
        // A second star tap removes the favourite and hides the card fully, as GONE rather than
        // INVISIBLE.
        app.idleUntil { card.visibility == View.GONE }
    }

    @Test
    fun j14_reportTheAdReachesTheSuccessScreen() {
        val a = openLoadedAd(1001)
        a.requireViewById<View>(R.id.ask_button).performClick()
        app.idleUntil { a.nav().currentDestination?.id == R.id.veldanorFragment }
        // The report form appears only after the screen's delays. advanceUntil moves the clock,
        // and runCatching turns the failed assertion into false until the option text appears.
        advanceUntil { runCatching { compose.onNodeWithText("Hibás ár").assertExists() }.isSuccess }
        compose.onNodeWithText("Hibás ár").performClick()
        compose.onNodeWithText("Megjegyzés").performScrollTo().performTextInput("Az ár nem stimmel")
        compose.onNodeWithText("Név").performScrollTo().performTextInput("Teszt Elek")
        compose.onNodeWithText("E-mail-cím").performScrollTo().performTextInput("teszt.elek@example.hu")
        // The form's single toggleable node is switched on before sending.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Bejelentés küldése").performScrollTo().performClick()
        // advanceUntil keeps recomposing, because the move to the success destination is made from
        // composition.
        advanceUntil { a.nav().currentDestination?.id == R.id.reportingSuccessFragment }
        compose.onNodeWithText("Köszönjük a bejelentést!").assertExists()
        // The server received exactly one report, and its "hirkod" field holds the ad's id 1001.
        assertEquals(1001L, app.server.reports().reports().single().get("hirkod").asLong)
    }

    @Test
    fun j15_traderDetailShowsTheDetailsAndTheAdsTab() {
        val trader = TraderDetailActivity.createIntentForId(context, "500002")
        val a = start(TraderDetailActivity::class.java, trader)
        // The first wait is for the ads tab to list an ad, the second for the trader's name among
        // the details.
        app.idleUntil { a.texts().any { it.contains("Audi") } }
        app.idleUntil { "Kereskedő Autóház Kft." in a.texts() }
    }

    @Test
    fun j16_drawerOpensTheTradersListAndARowOpensTheTrader() {
        val about = start(AboutActivity::class.java, Intent(context, AboutActivity::class.java))
        val list = start(TradersListActivity::class.java, about.drawer(R.id.id_nav_drawer_menu_browse_ads))
        app.idleUntil { "Alföld Autó Zrt." in list.texts() }
        // The list's RecyclerView is the first child of content_container. The first row's tap
        // must start the trader detail with that row's id under the "extra.trader.id" extra.
        val rows = (list.requireViewById<ViewGroup>(R.id.content_container).getChildAt(0) as RecyclerView)
        rows.getChildAt(0).performClick()
        val detail = list.started()!!
        assertEquals(TraderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("700200", detail.getStringExtra("extra.trader.id"))
    }

    @Test
    fun j17_webPageLoadsTheUrlAndRewritesHzawebLinks() {
        val page = start(WebViewActivity::class.java, WebViewActivity.createIntent(context, "https://example.hu/aszf", "ÁSZF"))
        // The WebView shadow's lastLoadedUrl gives the URL the activity loaded. The title argument
        // becomes the action bar title.
        assertEquals("https://example.hu/aszf", shadowOf(page.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("ÁSZF", page.supportActionBar!!.title)
        // A hzaweb scheme link passed as intent data is loaded over https with the same host and
        // path.
        val link = Intent(context, WebViewActivity::class.java).setData(Uri.parse("hzaweb://example.hu/adatvedelem"))
        val rewritten = start(WebViewActivity::class.java, link)
        assertEquals("https://example.hu/adatvedelem", shadowOf(rewritten.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun j18_adViewBannerComesFromTheAdServerAndAFailedRequestHidesIt() {
        val a = openLoadedAd(1001)
        val banner = a.requireViewById<View>(R.id.veldanor_view)
        // The banner counts as shown once its container is visible and its image view is shown
        // inside it.
        app.idleUntil { banner.visibility == View.VISIBLE && banner.requireViewById<View>(R.id.imageView).isShown }

        // The result list's slots: zone 0 gets an ad (a text one) in the first row; zone 5 answers
        // empty (both come back together) and leaves no row.
        val results = start(AdListActivity::class.java, AdListActivity.createIntentForCategory(context, "szemelyauto"))
        val list = results.requireViewById<RecyclerView>(R.id.recyclerView)
        fun slots(): List<View> {
            // Measuring unspecified and laying out 1080 by 20000 px puts every row on screen, so
            // each adapter row has a child view to inspect. Only children holding a
            // row_veldanor_ad view are kept.
            list.scrollToPosition(0); list.measure(0, 0); list.layout(0, 0, 1080, 20000) // the whole list in view
            return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.row_veldanor_ad) != null }
        }
        app.idleUntil { slots().any { "Hirdetés: autófinanszírozás" in it.texts() } }
        assertEquals(1, slots().size)
        // Exactly one ad row exists, and it sits at adapter position 0.
        assertEquals(0, list.getChildAdapterPosition(slots()[0]))

        // Pointing the ad URL at port 1 on localhost makes the banner request fail. AppServerRule
        // clears this property after the test.
        System.setProperty("hasznaltauto.ad.url", "http://127.0.0.1:1/")
        val failed = openLoadedAd(1002)
        // The sleep gives the failing request time to finish on its background thread before the
        // main looper runs its result, which must leave the banner GONE.
        Thread.sleep(500)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, failed.requireViewById<View>(R.id.veldanor_view).visibility)
    }

    @Test
    fun j19_drawerOpensTheAboutScreen() {
        val traders = start(TradersListActivity::class.java, Intent(context, TradersListActivity::class.java))
        val about = start(AboutActivity::class.java, traders.drawer(R.id.id_nav_drawer_menu_about))
        // The about screen must list the version label and its value, the two legal pages and the
        // team entry among its shown texts.
        assertTrue(about.texts().toString(), about.texts().containsAll(listOf("Verzió", "1.17.0", "ÁSZF", "Adatvédelmi tájékoztató", "Csapatunk")))
    }
}
