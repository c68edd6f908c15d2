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
import androidx.test.core.app.ApplicationProvider
import app.binding.AdListScreenBinding
import app.binding.ComparisonFormBinding
import app.binding.ComparisonScreenBinding
import app.binding.LoadingStateBinding
import app.binding.PickerDialogBinding
import app.binding.ScrollInputBinding
import app.calvovia.ParamRow
import app.session.SessionManager2
import calvovia.form.CalvoViaOption
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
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
    @get:Rule(order = 0)
    val app = AppServerRule()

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
        while (shadowOf(search).nextStartedActivity != null) Unit
        search.onNavigationItemSelected(search.requireViewById<NavigationView>(R.id.id_navigation_view).menu.findItem(item))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return shadowOf(search).nextStartedActivity
    }

    private fun startInsertion(): CalvoViaActivity {
        val intent = fromDrawer(R.id.id_nav_drawer_menu_ad_insert)
        assertEquals(CalvoViaActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CalvoViaActivity::class.java, intent).setup().visible().get()
    }

    private val CalvoViaActivity.nav
        get() = (supportFragmentManager.findFragmentById(R.id.calvoViaNavHost) as NavHostFragment).navController
    private val CalvoViaActivity.page: Fragment
        get() = supportFragmentManager.findFragmentById(R.id.calvoViaNavHost)!!.childFragmentManager.primaryNavigationFragment!!

    private fun CalvoViaActivity.waitFor(destination: Int): View {
        app.idleUntil { nav.currentDestination?.id == destination && page.view != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return page.requireView()
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> CalvoViaActivity.vm() = ViewModelProvider(this)[T::class.java]

    private fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The texts of a list's rows, once it has some. */
    private fun RecyclerView.rowTexts(): List<List<String>> {
        app.idleUntil { (adapter?.itemCount ?: 0) > 0 }
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it).texts() }
    }

    /** Clicks the row of a list that shows [label]. */
    private fun RecyclerView.clickRow(label: String) {
        val rows = rowTexts()
        getChildAt(rows.indexOfFirst { label in it }.also { check(it >= 0) { "$label not in $rows" } }).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun ComparisonScreenBinding.shown() = if (list.visibility == View.VISIBLE) list else fastScrollList

    private fun photo(name: String, width: Int, height: Int): Uri = Uri.fromFile(File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    })

    /** The gallery's add button, then "pick photos" in its sheet; the system picker answers with [photos]. */
    private fun pickPhotos(activity: CalvoViaActivity, photos: List<Uri>): Intent {
        compose.onNodeWithText(context.getString(R.string.gallery_add_photo)).performClick()
        compose.onNodeWithText(context.getString(R.string.gallery_pick_photos)).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        val picked = android.content.ClipData.newRawUri("", photos[0]).apply { photos.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, Intent().apply { clipData = picked })
        return pick
    }

    /** The gallery's "next", or "skip" while it has no photos. */
    private fun leaveGallery(photos: Boolean) = compose.onNodeWithText(
        if (photos) context.getString(R.string.gallery_next) else context.getString(R.string.gallery_skip).uppercase()
    ).performClick()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun j39_drawerStartsTheInsertionAndTheCheckRoutesByTheServersAnswer() {
        app.signIn("kereskedo@example.hu", "Auto2024", 500002) // a partner account may not post here
        val partner = startInsertion()
        assertNotNull(partner.waitFor(R.id.calvoViaPartnerForbiddenFragment).findViewById<View>(R.id.ai_failed_label))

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
        val pick = pickPhotos(activity, listOf(photo("small.jpg", 100, 80)) + (1..5).map { photo("p$it.jpg", 800, 600) })
        assertEquals(6, pick.getIntExtra(android.provider.MediaStore.EXTRA_PICK_IMAGES_MAX, 0)) // at most 6 photos
        app.idleUntil { gallery.remainingSlots.value == 0 }
        assertEquals(listOf(true, false, false, false, false, false), gallery.pendingImages.value.map { it.violations != null })

        gallery.selectImage(gallery.pendingImages.value[0]) // as a tap on the invalid one: its preview, then its delete menu item
        activity.nav.navigate(2131296337)
        activity.waitFor(R.id.galleryImagePreviewFragment)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.send_mail))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idleUntil { gallery.remainingSlots.value == 1 }
        assertTrue(gallery.pendingImages.value.all { it.violations == null })

        activity.nav.popBackStack(R.id.fragmentGallery, false)
        activity.nav.navigate(2131297184) // the gallery's X
        shadowOf(android.os.Looper.getMainLooper()).idle()
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // stay
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.nav.navigate(2131297184)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.add_postings_tablet_gallery_cancel_quit), latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // quit: up to the search screen
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(SearchActivity::class.java.name, UpRecordingShadow.up?.component?.className)
    }

    @Test
    fun j41_eachParameterOpensItsInputWithItsChecksAndTheModelsFollowTheBrand() {
        signInUser()
        val activity = startInsertion()
        activity.waitFor(R.id.fragmentGallery)
        leaveGallery(photos = false)

        var list = ComparisonScreenBinding.bind(activity.waitFor(R.id.paramSelectFragment))
        list.shown().clickRow("Skoda")
        list.action.performClick()
        app.idleUntil { activity.vm<CalvoViaParamListViewModel>().currentDestination.value?.paramName == "modell_id" }
        list = ComparisonScreenBinding.bind(activity.waitFor(R.id.paramSelectFragment)) // the model list: only Skoda's models
        val models = list.shown().rowTexts().flatten()
        assertTrue(models.toString(), "Octavia" in models && "Astra" !in models)
        list.shown().clickRow("Octavia")
        list.action.performClick()

        val year = PickerDialogBinding.bind(activity.waitFor(R.id.paramNumberRangeFragment))
        year.yearPicker.value = year.yearPicker.displayedValues.indexOf("2010")
        year.confirmButton.performClick()

        app.idleUntil { activity.vm<CalvoViaParamListViewModel>().currentDestination.value?.paramName == "tipus_id" }
        list = ComparisonScreenBinding.bind(activity.waitFor(R.id.paramSelectFragment)) // types of the model in that year
        list.shown().clickRow("1.9 PD TDI")
        list.action.performClick()

        val vin = ScrollInputBinding.bind(activity.waitFor(R.id.paramTextVinFragment))
        vin.inputText.setText("ABC")
        vin.actionButton.performClick()
        assertEquals("Az alvázszám 17 karakter (I, O, Q nélkül)", vin.inputLayout.error)
        vin.inputText.setText("TMBZZZ1Z9A2345678")
        vin.actionButton.performClick()

        val price = ComparisonFormBinding.bind(activity.waitFor(R.id.paramNumberFragment))
        price.input.setText("500")
        price.submit.performClick()
        assertNotNull(price.inputLayout.error)
        price.input.setText("2500000")
        price.submit.performClick()
        activity.waitFor(R.id.paramTextFragment) // the description
        val params = activity.vm<CalvoViaParamListViewModel>()
        assertEquals(listOf("Skoda", "Octavia", "1.9 PD TDI", "TMBZZZ1Z9A2345678"),
            listOf("marka_id", "modell_id", "tipus_id", "alvazszam").map { params.getFieldValueByName(it)?.label })
        assertEquals(2_500_000, (params.getFieldValueByName("vetelar")?.value as Number).toInt())
    }

    /** Leaves the photos, fills the form as the inputs do, and comes back to the summary. */
    private fun summary(activity: CalvoViaActivity, price: Int, photos: Boolean): AdListScreenBinding {
        leaveGallery(photos)
        activity.waitFor(R.id.paramSelectFragment)
        val params = activity.vm<CalvoViaParamListViewModel>()
        val rows = params.sectionsWithHeaders.value!!.filterIsInstance<ParamRow>().associateBy { it.paramName }
        assertFalse(rows.getValue("modell_id").isEnabled) // waits for the brand
        val fields = rows.values.flatMap { it.item.fields }.associateBy { it.name }
        mapOf(
            "marka_id" to CalvoViaOption("Skoda", "2"), "modell_id" to CalvoViaOption("Octavia", "22"),
            "evjarat1" to CalvoViaOption("2010", 2010), "vetelar" to CalvoViaOption("$price Ft", price),
            "telepules_id" to CalvoViaOption("Szeged (6720)", "2"), "phone1_orszag" to CalvoViaOption("+36", "H"),
            "phone1_korzet" to CalvoViaOption("30", "30"), "phone1_szam" to CalvoViaOption("1234567", "1234567"),
        ).forEach { (name, value) -> params.updateFieldValue(fields.getValue(name), value) }
        while (params.isActive) params.goNext(activity.nav) // through the remaining steps to the summary
        return AdListScreenBinding.bind(activity.waitFor(R.id.calvoViaParamListFragment)).apply {
            detailBinding.midDivider.performClick() // not declared yet: a private seller
        }
    }

    @Test
    fun j42_summaryNeedsConsentSendsTheFormAndPutsServerErrorsOnRows() {
        signInUser()
        val activity = startInsertion()
        activity.waitFor(R.id.fragmentGallery)
        val form = summary(activity, 500, photos = false) // below the price's minimum
        assertFalse(form.actionButton.isEnabled)
        form.checkBox.performClick() // consent
        assertTrue(form.actionButton.isEnabled)
        form.detailBinding.bottomDivider.performClick() // a trader must give company data first
        assertFalse(form.actionButton.isEnabled)
        form.detailBinding.midDivider.performClick()
        assertTrue(form.actionButton.isEnabled)
        form.actionButton.performClick()
        app.idleUntil { "Legalább 1000" in form.recyclerView.rowTexts().flatten() } // the server's error on the price row

        form.recyclerView.clickRow("Vételár *") // the row opens its input, which comes back to the summary
        val price = ComparisonFormBinding.bind(activity.waitFor(R.id.paramNumberFragment))
        price.input.setText("2500000")
        price.submit.performClick()
        val summary = AdListScreenBinding.bind(activity.waitFor(R.id.calvoViaParamListFragment))
        app.idleUntil { summary.actionButton.isEnabled && "Legalább 1000" !in summary.recyclerView.rowTexts().flatten() }
        summary.actionButton.performClick()
        app.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("A hirdetés ellenőrzés után jelenik meg.", latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.waitFor(R.id.imageUploadFragment)
    }

    @Test
    fun j43_photosAreUploadedToTheNewAdAndTheButtonOpensMyAds() {
        signInUser()
        val activity = startInsertion()
        activity.waitFor(R.id.fragmentGallery)
        pickPhotos(activity, listOf(photo("a.jpg", 800, 600), photo("b.jpg", 800, 600)))
        val form = summary(activity, 2_500_000, photos = true)
        form.checkBox.performClick()
        form.actionButton.performClick()
        app.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val upload = LoadingStateBinding.bind(activity.waitFor(R.id.imageUploadFragment))
        app.idleUntil { upload.actionButton.visibility == View.VISIBLE }
        assertEquals(context.getString(R.string.ad_insertion_image_upload_success_title), upload.titleText.text.toString())
        upload.actionButton.performClick()
        val myAds = shadowOf(activity).nextStartedActivity
        assertEquals(MyAdsActivity::class.java.name, myAds.component!!.className)
        val list = Robolectric.buildActivity(MyAdsActivity::class.java, myAds).setup().get().requireViewById<RecyclerView>(R.id.myAdsList)
        assertEquals(listOf("Skoda Octavia"), list.rowTexts().map { it.first() }) // the new ad
        val token = app.server.tokens().issue(500001)[0] // ... with both photos on the server
        val rows = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(app.server.baseUrl() + "user/ads")
            .header("Authorization", "Bearer $token").build()).execute().body!!.string()
        assertTrue(rows, "\"kepekDb\":2" in rows)
    }

    @Test
    fun j44_drawerOpensMyAdsWithTheSignedInUsersAds() {
        app.signIn("kereskedo@example.hu", "Auto2024", 500002)
        val intent = fromDrawer(R.id.id_nav_drawer_menu_my_ads)
        val myAds = Robolectric.buildActivity(MyAdsActivity::class.java, intent).setup().visible().get()
        val list = myAds.requireViewById<RecyclerView>(R.id.myAdsList)
        app.idleUntil { list.adapter != null }
        val sold = app.server.ads().all().filter { it.get("elado").asString == "tr" && app.server.ads().isLive(it.get("hirkod").asLong) }
        assertEquals(sold.size, list.adapter!!.itemCount)
    }
}

/** Robolectric has no task stack for navigateUpTo: record where the screen went up to. */
@org.robolectric.annotation.Implements(android.app.Activity::class)
class UpRecordingShadow : org.robolectric.shadows.ShadowActivity() {
    @org.robolectric.annotation.Implementation
    fun navigateUpTo(intent: Intent): Boolean {
        up = intent
        return true
    }

    companion object {
        var up: Intent? = null
    }
}
