/*
 * Drives ad insertion end to end under Robolectric. AppServerRule supplies the stub server and
 * sign-in, and a drawer click on the search screen yields the intent that builds CalvoViaActivity.
 * Each step is reached by waiting on the nav controller's current destination and then binding
 * that fragment's view. The helpers build on each other: summary walks every step through its own
 * buttons, send confirms the server's dialog, and posted combines both to reach the finished
 * upload page, which the my-ads tests reuse.
 */
package com.oblera.hasznaltauto.features.calvovia

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import app.binding.AdListScreenBinding
import app.binding.ComparisonFormBinding
import app.binding.ComparisonRowBinding
import app.binding.ComparisonScreenBinding
import app.binding.LoadingStateBinding
import app.binding.PickerDialogBinding
import app.binding.ScrollFormBinding2
import app.binding.ScrollInputBinding
import app.session.SessionManager2
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** J39–J44: ad insertion from the drawer, step by step, against the stub server (calvovia.json). */
@RunWith(RobolectricTestRunner::class)
class InsertionJobsTest {
    /**
     * Order 0 makes the server rule the outer one, so the stub server and sign-in helper exist
     * before the compose rule and any screen.
     */
    @get:Rule(order = 0)
    val app = AppServerRule()

    /**
     * An empty compose rule launches nothing itself; it finds the gallery's compose nodes in
     * whatever activity is showing.
     */
    @get:Rule(order = 1)
    val compose = androidx.compose.ui.test.junit4.createEmptyComposeRule()

    /** FileProvider keeps each authority's roots in a static map: forget the previous test's data dir. */
    @org.junit.Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun signInUser() = app.signIn()

    /** Picks a drawer item on the search screen and returns the intent it starts. */
    private fun fromDrawer(item: Int): Intent {
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        // Drains the activities the search screen started while setting up, so the intent returned
        // below is the drawer item's.
        while (shadowOf(search).nextStartedActivity != null) Unit
        search.onNavigationItemSelected(search.requireViewById<NavigationView>(R.id.id_navigation_view).menu.findItem(item))
        // Runs the drawer selection's posted or delayed work for 200 ms of looper time before the
        // started intent is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return shadowOf(search).nextStartedActivity
    }

    private fun startInsertion(): CalvoViaActivity {
        val intent = fromDrawer(R.id.id_nav_drawer_menu_ad_insert)
        // The insert item must route to the insertion activity; the !! fails the test if the
        // intent has no explicit component.
        assertEquals(CalvoViaActivity::class.java.name, intent.component!!.className)
        // visible() attaches the window, so views report being shown and the gallery's compose
        // nodes can be reached.
        return Robolectric.buildActivity(CalvoViaActivity::class.java, intent).setup().visible().get()
    }

    /**
     * The nav host's controller, used both to wait on destinations and to drive them directly.
     */
    private val CalvoViaActivity.nav
        get() = (supportFragmentManager.findFragmentById(R.id.calvoViaNavHost) as NavHostFragment).navController
    /**
     * The fragment currently on top of the nav host; both !! fail fast if the host or its primary
     * fragment is missing.
     */
    private val CalvoViaActivity.page: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.calvoViaNavHost)!!.childFragmentManager.primaryNavigationFragment!!

    private fun CalvoViaActivity.waitFor(destination: Int): View {
        // Both conditions are needed: a destination can already be current before its fragment has
        // created a view.
        app.idleUntil { nav.currentDestination?.id == destination && page.view != null }
        // Drains what view creation posted, so the bindings that follow read settled views.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return page.requireView()
    }

    /**
     * Uses the activity's ViewModelStore, so repeated calls return the same instance, created on
     * first use.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> CalvoViaActivity.vm() = ViewModelProvider(this)[T::class.java]

    /**
     * Collects texts depth-first in child order. EditTexts count because they are TextViews, and
     * other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The texts of a list's rows, once it has some. */
    private fun RecyclerView.rowTexts(): List<List<String>> {
        // Rows come from the stub server asynchronously, so the list is read only once the adapter
        // reports at least one item.
        app.idleUntil { (adapter?.itemCount ?: 0) > 0 }
        // An explicit measure and layout at 1080 by 20000 px makes the list bind its rows as
        // children; the large height lets long lists bind all their rows at once.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        // After this layout, child i is the i-th row from the top.
        return (0 until childCount).map { getChildAt(it).texts() }
    }

    /** Clicks the row of a list that shows [label]. */
    private fun RecyclerView.clickRow(label: String) {
        val rows = rowTexts()
        // Matches a whole text of a row, not a substring, and fails with every row's texts in the
        // message when no row shows the label.
        getChildAt(rows.indexOfFirst { label in it }.also { check(it >= 0) { "$label not in $rows" } }).performClick()
        // Runs the click's posted work so the selection is applied before the next pick or the
        // confirm.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The comparison screen shows one of two lists; the plain list is used when visible, otherwise
     * the fast-scroll list.
     */
    private fun ComparisonScreenBinding.shown() = if (list.visibility == View.VISIBLE) list else fastScrollList

    /**
     * Writes a real JPEG of the given size into the cache dir. Size matters: in j40 a 100x80 photo
     * is flagged as invalid and the 800x600 ones are not.
     */
    private fun photo(name: String, width: Int, height: Int): Uri = Uri.fromFile(File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    })

    /** The gallery's add button, then "pick photos" in its sheet; the system picker answers with [photos]. */
    private fun pickPhotos(activity: CalvoViaActivity, photos: List<Uri>): Intent {
        compose.onNodeWithText(context.getString(R.string.gallery_add_photo)).performClick()
        compose.onNodeWithText(context.getString(R.string.gallery_pick_photos)).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        // The first photo seeds the ClipData and the rest are appended as items, as a multi-select
        // picker answers; photos[0] throws on an empty list.
        val picked = android.content.ClipData.newRawUri("", photos[0]).apply { photos.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        // Delivers the result for the exact intent the activity started, so the gallery receives
        // it as the picker's answer.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().apply { clipData = picked })
        return pick
    }

    /** The gallery's "next", or "skip" while it has no photos. */
    private fun leaveGallery(photos: Boolean) = compose.onNodeWithText(
        if (photos) context.getString(R.string.gallery_next) else context.getString(R.string.gallery_skip).uppercase()
    ).performClick()

    /**
     * The cast fails if the most recent dialog is not an AppCompat one.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    /** The list step that edits [label] (its toolbar's subtitle): taps [picks], goes on; returns the rows it offered. */
    private fun CalvoViaActivity.pickIn(label: String, vararg picks: String): List<String> {
        // List steps share the paramSelectFragment destination, so the toolbar subtitle is what
        // tells which parameter is being edited.
        app.idleUntil { supportActionBar?.subtitle == label }
        val list = ComparisonScreenBinding.bind(waitFor(R.id.paramSelectFragment))
        // The progress view going away marks the rows as loaded.
        app.idleUntil { list.progress.visibility == View.GONE }
        // Blank texts are dropped, so the result holds only the values offered.
        val offered = list.shown().rowTexts().flatten().filter { it.isNotBlank() }
        picks.forEach { list.shown().clickRow(it) }
        // Confirms the picks and moves the flow to its next step.
        list.action.performClick()
        return offered
    }

    /** J41: signed in, from the drawer through every step by its own buttons (each input's checks on the way) to the summary. */
    private fun summary(photos: List<Uri> = emptyList()): Pair<CalvoViaActivity, AdListScreenBinding> {
        signInUser()
        val activity = startInsertion()
        activity.waitFor(R.id.fragmentGallery)
        // With no photos the picker is never opened, and the gallery is left through its skip
        // button instead of next.
        if (photos.isNotEmpty()) pickPhotos(activity, photos)
        leaveGallery(photos.isNotEmpty())
        activity.pickIn("Márka", "Skoda")
        // The model list is read after the brand is picked, so its contents show the brand filter
        // at work.
        val models = activity.pickIn("Modell", "Octavia")
        assertTrue(models.toString(), "Octavia" in models && "Astra" !in models) // only the brand's models
        val year = PickerDialogBinding.bind(activity.waitFor(R.id.paramNumberRangeFragment))
        // The year picker's value is an index into displayedValues, so indexOf("2010") selects
        // that year; a missing year gives -1.
        year.yearPicker.value = year.yearPicker.displayedValues.indexOf("2010")
        year.confirmButton.performClick()
        activity.pickIn("Típus", "1.9 PD TDI")
        val vin = ScrollInputBinding.bind(activity.waitFor(R.id.paramTextVinFragment))
        // A three-character VIN is submitted first so that the format error can be asserted before
        // the valid 17-character one.
        vin.inputText.setText("ABC")
        vin.actionButton.performClick()
        assertEquals("Az alvázszám 17 karakter (I, O, Q nélkül)", vin.inputLayout.error)
        vin.inputText.setText("TMBZZZ1Z9A2345678")
        vin.actionButton.performClick()
        val price = ComparisonFormBinding.bind(activity.waitFor(R.id.paramNumberFragment))
        // 500 must be refused with an error before the real price is entered.
        price.input.setText("500")
        price.submit.performClick()
        assertNotNull(price.inputLayout.error) // below the minimum
        price.input.setText("2500000")
        price.submit.performClick()
        ScrollInputBinding.bind(activity.waitFor(R.id.paramTextFragment)).apply { // the description
            inputText.setText("Megkímélt, szervizkönyves autó.")
            actionButton.performClick()
        }
        // pickIn returns what was offered, so this asserts that all three equipment options were
        // listed before two of them were picked.
        assertEquals(listOf("Klíma", "Tempomat", "Ülésfűtés"), activity.pickIn("Felszereltség", "Klíma", "Tempomat"))
        activity.pickIn("Település", "Szeged (6720)")
        ScrollFormBinding2.bind(activity.waitFor(R.id.paramPhoneFragment)).apply {
            // Waits for the country-code dropdown to fill before submitting; the summary later
            // shows the number with its code as "+36 30 1234567".
            app.idleUntil { dropdown.adapter.count > 0 } // the country codes
            providerNumberInputEditText.setText("30")
            phoneNumberInputEditText.setText("1234567")
            submitButton.performClick()
        }
        repeat(2) { // the company's name and tax number (not declared yet): a private seller leaves them empty
            ScrollInputBinding.bind(activity.waitFor(R.id.paramTextFragment)).actionButton.performClick()
        }
        // Returns the activity together with the bound summary list, for tests to assert on or
        // send.
        return activity to AdListScreenBinding.bind(activity.waitFor(R.id.calvoViaParamListFragment))
    }

    /** Sends the form and confirms the server's answer; returns its warning. */
    private fun AdListScreenBinding.send(): String {
        // Sending posts the ad, and the server's answer comes back as a dialog.
        actionButton.performClick()
        // The ?. keeps the wait going while no dialog has been shown yet.
        app.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The message is read before the positive button is clicked, since that click dismisses
        // the dialog.
        val warning = latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return warning
    }

    /** An ad with two photos posted as a private seller: the upload page once it is done. */
    private fun posted(): Pair<CalvoViaActivity, LoadingStateBinding> {
        val (activity, form) = summary(listOf(photo("a.jpg", 800, 600), photo("b.jpg", 800, 600)))
        form.detailBinding.midDivider.performClick() // not declared yet: a private seller
        form.checkBox.performClick() // consent
        form.send()
        // After confirmation the flow moves to the upload page, which sends both photos to the new
        // ad.
        val upload = LoadingStateBinding.bind(activity.waitFor(R.id.imageUploadFragment))
        // The action button becoming visible marks the end of the upload.
        app.idleUntil { upload.actionButton.visibility == View.VISIBLE }
        return activity to upload
    }

    @Test
    fun j39_drawerStartsTheInsertionAndTheCheckRoutesByTheServersAnswer() {
        app.signIn("kereskedo@example.hu", "Auto2024", 500002) // a partner account may not post here
        val partner = startInsertion()
        // The partner-forbidden page is recognised by its failure label.
        assertNotNull(partner.waitFor(R.id.calvoViaPartnerForbiddenFragment).findViewById<View>(R.id.ai_failed_label))

        // Logs out between accounts so the next sign-in does not inherit the previous session.
        SessionManager2.init(context).logout(false)
        app.signIn("tiltott@example.hu", "Tilos2024", 500003) // an account that may not post
        // The forbidden page must show its action button.
        assertTrue(ComparisonRowBinding.bind(startInsertion().waitFor(R.id.calvoViaIsForbiddenFragment)).actionButton.isShown)

        SessionManager2.init(context).logout(false)
        signInUser()
        startInsertion().waitFor(R.id.fragmentGallery) // allowed: on to the photos
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [UpRecordingShadow::class])
    fun j40_galleryKeepsSixPhotosFlagsInvalidOnesDeletesAndAsksBeforeQuitting() {
        signInUser()
        val activity = startInsertion()
        activity.waitFor(R.id.fragmentGallery)
        val gallery = activity.vm<GalleryViewModel>()
        // One 100x80 photo plus five 800x600 ones fill all six slots.
        val pick = pickPhotos(activity, listOf(photo("small.jpg", 100, 80)) + (1..5).map { photo("p$it.jpg", 800, 600) })
        assertEquals(6, pick.getIntExtra(android.provider.MediaStore.EXTRA_PICK_IMAGES_MAX, 0)) // at most 6 photos
        // Zero remaining slots means all six picked photos have been processed.
        app.idleUntil { gallery.remainingSlots.value == 0 }
        // Only the first, small photo carries violations.
        assertEquals(listOf(true, false, false, false, false, false), gallery.pendingImages.value.map { it.violations != null })

        gallery.selectImage(gallery.pendingImages.value[0]) // as a tap on the invalid one: its preview, then its delete menu item
        activity.nav.navigate(2131296337)
        activity.waitFor(R.id.galleryImagePreviewFragment)
        // clickMenuItem returns true only if the menu item with id send_mail was handled; the
        // confirmation dialog it opens is accepted next.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.send_mail))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting one of the six photos frees one slot: 6 - 5 = 1.
        app.idleUntil { gallery.remainingSlots.value == 1 }
        assertTrue(gallery.pendingImages.value.all { it.violations == null })

        // With inclusive false the pop keeps the gallery on top, so its cancel dialog can be
        // tested next.
        activity.nav.popBackStack(R.id.fragmentGallery, false)
        activity.nav.navigate(2131297184) // the gallery's X
        shadowOf(android.os.Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // stay
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Choosing to stay must leave the activity running.
        assertFalse(activity.isFinishing)
        activity.nav.navigate(2131297184)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The positive button of the second cancel dialog must carry the quit text.
        assertEquals(context.getString(R.string.add_postings_tablet_gallery_cancel_quit), latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // quit: up to the search screen
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The shadow captured the up intent instead of navigating, and that intent must target the
        // search screen.
        assertEquals(SearchActivity::class.java.name, UpRecordingShadow.up?.component?.className)
    }

    @Test
    fun j41_eachParameterOpensItsInputWithItsChecksAndTheModelsFollowTheBrand() {
        // Reduces each summary row to its non-blank texts and drops rows with only one text. Each
        // remaining row maps its first text to the rest joined with ", ", so the equipment row
        // gives "Klíma, Tempomat".
        val rows = summary().second.recyclerView.rowTexts().map { it.filter(String::isNotBlank) }.filter { it.size > 1 }
        // The expected values are the summary's own formatting, e.g. the price 2500000 shown as "2
        // 500 000Ft".
        assertEquals(mapOf("Márka *" to "Skoda", "Modell *" to "Octavia", "Évjárat *" to "2010", "Típus" to "1.9 PD TDI",
            "Alvázszám" to "TMBZZZ1Z9A2345678", "Vételár *" to "2 500 000Ft", "Leírás" to "Megkímélt, szervizkönyves autó.",
            "Felszereltség" to "Klíma, Tempomat", "Település *" to "Szeged (6720)", "Telefonszám *" to "+36 30 1234567"),
            rows.associate { it[0] to it.drop(1).joinToString() })
    }

    @Test
    fun j42_summaryNeedsADeclarationAndConsentAndShowsTheServersWarning() {
        val (activity, form) = summary()
        form.detailBinding.midDivider.performClick() // not declared yet: a private seller
        // A seller type alone is not enough; without consent, send stays disabled.
        assertFalse(form.actionButton.isEnabled)
        form.checkBox.performClick() // consent
        // Private seller plus consent enables send.
        assertTrue(form.actionButton.isEnabled)
        form.detailBinding.bottomDivider.performClick() // a trader must give company data first
        // Switching to trader without company data disables send again.
        assertFalse(form.actionButton.isEnabled)
        form.detailBinding.midDivider.performClick()
        // Switching back to private seller re-enables send, with consent kept.
        assertTrue(form.actionButton.isEnabled)
        // The dialog's message is the server's warning, and confirming it moves the flow on.
        assertEquals("A hirdetés ellenőrzés után jelenik meg.", form.send())
        activity.waitFor(R.id.imageUploadFragment)
    }

    @Test
    fun j43_photosAreUploadedToTheNewAdAndTheButtonOpensMyAds() {
        val (activity, upload) = posted()
        // The title text tells a successful upload from a failed one.
        assertEquals(context.getString(R.string.ad_insertion_image_upload_success_title), upload.titleText.text.toString())
        upload.actionButton.performClick()
        // The upload page's action button starts the my-ads screen.
        val myAds = shadowOf(activity).nextStartedActivity
        assertEquals(MyAdsActivity::class.java.name, myAds.component!!.className)
        // The my-ads list loads from the stub server, which now holds the posted ad.
        val list = Robolectric.buildActivity(MyAdsActivity::class.java, myAds).setup().get().requireViewById<RecyclerView>(R.id.myAdsList)
        // The first text of each row is its title, and the new ad must be the only row.
        assertEquals(listOf("Skoda Octavia"), list.rowTexts().map { it.first() }) // the new ad
    }

    @Test
    fun j44_drawerOpensMyAdsAndThePostedAdOpensWithItsPhotos() {
        // Only the side effect is needed: a posted ad with two photos on the stub server.
        posted()
        // The drawer's my-ads item must produce an intent that builds the list screen.
        val myAds = Robolectric.buildActivity(MyAdsActivity::class.java, fromDrawer(R.id.id_nav_drawer_menu_my_ads)).setup().visible().get()
        myAds.requireViewById<RecyclerView>(R.id.myAdsList).clickRow("Skoda Octavia")
        val ad = Robolectric.buildActivity(AdViewActivity::class.java, shadowOf(myAds).nextStartedActivity).setup().visible().get()
        // Waits until the ad's title has loaded from the server before looking at its gallery.
        app.idleUntil { ad.findViewById<TextView>(R.id.ad_title_text)?.text?.toString() == "Skoda Octavia" }
        val gallery = ad.requireViewById<ViewPager2>(R.id.gallery_pager)
        assertTrue(gallery.isShown)
        assertEquals(2, gallery.adapter!!.itemCount) // both uploaded photos
    }
}

/** Robolectric has no task stack for navigateUpTo: record where the screen went up to. */
@org.robolectric.annotation.Implements(android.app.Activity::class)
class UpRecordingShadow : org.robolectric.shadows.ShadowActivity() {
    /**
     * Stands in for Activity.navigateUpTo wherever this shadow is configured: it records the
     * intent and reports success without navigating.
     */
    @org.robolectric.annotation.Implementation
    fun navigateUpTo(intent: Intent): Boolean {
        up = intent
        return true
    }

    companion object {
        /**
         * Companion state, so the test can read the intent after the screen has quit; it holds the
         * most recent intent passed to navigateUpTo.
         */
        var up: Intent? = null
    }
}
