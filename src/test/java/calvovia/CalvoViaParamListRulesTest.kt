/*
 * Tests the parameter-list rules through the real CalvoViaParamListViewModel and
 * CalvoViaRepository against the stub server. The view model writes every value into the shared
 * repository, and the tests read both the row state (sectionsWithHeaders) and the submit toggle
 * (progressState) back from it. rows() must idle the main looper before it reads, because the rows
 * arrive through posted LiveData updates. The last test connects two view models through one
 * repository: the ad that one of them creates is the target the other uploads photos to.
 */
package calvovia

import com.oblera.hasznaltauto.application.adApi
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.calvovia.ParamRow
import calvovia.form.CalvoViaOption
import calvovia.form.CalvoViaRepository
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadEmpty
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadReady
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.TrackCalvoViaSubmitted
import com.oblera.hasznaltauto.manager.EventTracker
import images.ImageItem
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.ParamListToggle
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.response.CalvoViaField
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer

/**
 * J41/J42 rules of the parameter list against the stub server's form (calvovia.json): a brand
 * change clears the model chosen for it, rows stay disabled until what they depend on is filled, submit
 * stays off without consent or, for a trader, without company data, and a server field error
 * comes back onto its row; J43: the photos go to the new ad only once it exists.
 */
@RunWith(RobolectricTestRunner::class)
class CalvoViaParamListRulesTest {

    private lateinit var server: StubServer
    private lateinit var repository: CalvoViaRepository

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start(0)
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        val api = server.adApi(500001)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // setUp does not load the components. The first test loads them with loadComponents, and
        // the others call loadParameters before they look up any field.
        repository = CalvoViaRepository(api, LocalSettings(context), context)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Searches the fields of every item in the form; first throws NoSuchElementException when no
     * field has that name.
     */
    private fun field(name: String): CalvoViaField =
        repository.buildAllItemsFlow().flatMap { it.fields.asSequence() }.first { it.name == name }

    private fun rows(viewModel: CalvoViaParamListViewModel): Map<String, ParamRow> {
        // Idling the main looper delivers the pending updates; without it the value could still
        // hold the previous rows.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails if no sections were ever published; headers are dropped and each row is
        // keyed by its paramName.
        return viewModel.sectionsWithHeaders.value!!.filterIsInstance<ParamRow>().associateBy { it.paramName }
    }

    /**
     * Fills the eight fields the form requires, each as a label and a value. Only the price
     * varies, so one test can go below the server's minimum.
     */
    private fun fillRequired(viewModel: CalvoViaParamListViewModel, price: Int) {
        viewModel.updateFieldValue(field("marka_id"), CalvoViaOption("Skoda", "2"))
        viewModel.updateFieldValue(field("modell_id"), CalvoViaOption("Octavia", "22"))
        viewModel.updateFieldValue(field("evjarat1"), CalvoViaOption("2010", 2010))
        viewModel.updateFieldValue(field("vetelar"), CalvoViaOption("$price Ft", price))
        viewModel.updateFieldValue(field("telepules_id"), CalvoViaOption("Szeged (6720)", "2"))
        viewModel.updateFieldValue(field("phone1_orszag"), CalvoViaOption("+36", "H"))
        viewModel.updateFieldValue(field("phone1_korzet"), CalvoViaOption("30", "30"))
        viewModel.updateFieldValue(field("phone1_szam"), CalvoViaOption("1234567", "1234567"))
    }

    @Test
    fun aBrandChangeClearsTheFieldsThatDependOnIt() {
        // This test uses no view model, so the components have to be loaded by hand.
        repository.loadComponents().blockingGet()
        repository.setFieldValue(field("marka_id"), CalvoViaOption("Skoda", "2"))
        repository.setFieldValue(field("modell_id"), CalvoViaOption("Octavia", "22"))
        repository.setFieldValue(field("evjarat1"), CalvoViaOption("2010", 2010))

        repository.setFieldValue(field("marka_id"), CalvoViaOption("Opel", "1"))
        // After the switch from Skoda to Opel, the repository holds no model.
        assertNull(repository.getValueByName(field("modell_id")))
        assertEquals("2010", repository.getValueByName(field("evjarat1"))?.text) // depends on nothing
        // The cleared model is the first entry in the list of missing required fields.
        assertEquals("modell_id", repository.getMissingRequiredFields().first())
    }

    @Test
    fun rowsStayDisabledUntilTheFieldsTheyDependOnAreFilled() {
        val viewModel = CalvoViaParamListViewModel(repository)
        viewModel.loadParameters()
        var rows = rows(viewModel)
        assertFalse(rows.getValue("modell_id").isEnabled)
        // dependsOn holds the label of the field the disabled row is waiting for.
        assertEquals("Márka", rows.getValue("modell_id").dependsOn)
        assertTrue(rows.getValue("marka_id").isEnabled)

        viewModel.updateFieldValue(field("marka_id"), CalvoViaOption("Skoda", "2"))
        rows = rows(viewModel)
        assertTrue(rows.getValue("modell_id").isEnabled)
        // Choosing a brand enables the model row but not the type row.
        assertFalse(rows.getValue("tipus_id").isEnabled) // still waits for the model and the year

        viewModel.updateFieldValue(field("modell_id"), CalvoViaOption("Octavia", "22"))
        viewModel.updateFieldValue(field("evjarat1"), CalvoViaOption("2010", 2010))
        // Only when both the model and the year are set does the type row turn on.
        assertTrue(rows(viewModel).getValue("tipus_id").isEnabled)
    }

    @Test
    fun submitStaysOffWithoutConsentOrForATraderWithoutCompanyData() {
        repository.hasDeclared = false // not declared yet: the trader/private choice and company rows
        val viewModel = CalvoViaParamListViewModel(repository)
        viewModel.loadParameters()
        fillRequired(viewModel, 2_500_000)

        viewModel.allowEmptySubmit = false
        // Every required field is filled, so here the toggle follows allowEmptySubmit: off when it
        // is false, on when it is true.
        assertFalse((viewModel.progressState.value as ParamListToggle).enabled)
        viewModel.allowEmptySubmit = true
        assertTrue((viewModel.progressState.value as ParamListToggle).enabled)

        viewModel.selectPrivateMode() // the option that asks for company name and tax number
        assertFalse((viewModel.progressState.value as ParamListToggle).enabled)
        // The company name and tax number are found by position: the first field of the first and
        // second items in the first section of the last component. A change to that order in the
        // form would break these lines.
        val companyName = repository.getComponents().last().sections.first().items[0].fields[0]
        val taxNumber = repository.getComponents().last().sections.first().items[1].fields[0]
        viewModel.updateFieldValue(companyName, CalvoViaOption("Teszt Kft.", "Teszt Kft."))
        viewModel.updateFieldValue(taxNumber, CalvoViaOption("12345678-2-42", "12345678-2-42"))
        viewModel.allowEmptySubmit = true
        // With both company fields filled and allowEmptySubmit true, the toggle is on again.
        assertTrue((viewModel.progressState.value as ParamListToggle).enabled)

        viewModel.selectCompanyMode() // the other option wipes the company data and needs none
        // getValueByFieldName looks up by the name string, while getValueByName takes the field
        // itself.
        assertNull(repository.getValueByFieldName("companyName"))
        assertTrue((viewModel.progressState.value as ParamListToggle).enabled)
    }

    @Test
    fun aServerFieldErrorComesBackOntoItsRowAndAFixedFormIsAccepted() {
        val viewModel = CalvoViaParamListViewModel(repository)
        viewModel.loadParameters()
        fillRequired(viewModel, 500) // below the price's minimum (1000)

        viewModel.uploadAd()
        // The rejected upload turns the toggle off and leaves adResponse empty.
        assertFalse((viewModel.progressState.value as ParamListToggle).enabled)
        // The server's message lands on the price row; rows without an error show an empty string,
        // not null.
        assertEquals("Legalább 1000", rows(viewModel).getValue("vetelar").errorMessage)
        assertEquals("", rows(viewModel).getValue("marka_id").errorMessage)
        assertNull(repository.adResponse)

        viewModel.updateFieldValue(field("vetelar"), CalvoViaOption("2 500 000 Ft", 2_500_000))
        // Changing the value clears that row's error at once, before any new upload.
        assertEquals("", rows(viewModel).getValue("vetelar").errorMessage)
        viewModel.uploadAd()
        // The accepted form leaves the repository holding the id of the new ad.
        assertEquals("900001", repository.adResponse?.adId)
    }

    @Test
    fun photosGoToTheNewAdOnlyOnceItExists() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Writes a real 800×600 JPEG into the cache so that the upload has a readable file.
        val photo = java.io.File(context.cacheDir, "photo.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Both view models share the repository, which is how the ad created through params
        // reaches upload.
        val upload = ImageUploadViewModel(repository, TrackCalvoViaSubmitted(repository, EventTracker()))
        val params = CalvoViaParamListViewModel(repository)
        params.loadParameters()
        // Adds two images, with ids "0" and "1", that point to the same file.
        repeat(2) { repository.addImage(ImageItem(it.toString(), android.net.Uri.fromFile(photo))) }

        upload.submitAd() // no ad yet: nothing to upload to
        assertEquals(ImageUploadEmpty, upload.submitLiveData.value)

        fillRequired(params, 2_500_000)
        params.uploadAd()
        upload.submitAd()
        // Once params.uploadAd has stored an ad response, submitAd has a target and ends in
        // ImageUploadReady.
        assertEquals(ImageUploadReady, upload.submitLiveData.value)
    }
}
