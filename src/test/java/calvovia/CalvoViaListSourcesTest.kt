/*
 * Checks that the select-list view model fills its options from the stub server's data, both for
 * lookups that take no form values and for lookups that depend on values already chosen. setUp
 * starts the server, loads the form components into one repository and builds the view model on
 * it. Each load call replaces the view model's items state, and labels() reads that state.
 */
package calvovia

import com.oblera.hasznaltauto.application.adApi
import androidx.test.core.app.ApplicationProvider
import calvovia.form.CalvoViaRepository
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.CalvoViaListViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.list.ItemsLoaded
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.ApiBaseUrl
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServer

/**
 * J41: where the select list's options come from (stub server data): cities with their zip code,
 * the model's types for the chosen year plus "Egyéb", and only the enabled accessories of a group,
 * by name; the model list follows the chosen brand.
 */
@RunWith(RobolectricTestRunner::class)
class CalvoViaListSourcesTest {

    private lateinit var server: StubServer
    private lateinit var viewModel: CalvoViaListViewModel
    private lateinit var repository: CalvoViaRepository

    @Before
    fun setUp() {
        // Replacing the io and main-thread schedulers with trampoline runs every Rx chain on the
        // calling thread, so each load has finished before the next assertion reads the state.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start(0)
        // The server's base URL is stored under ApiBaseUrl.PROPERTY here and cleared again in
        // tearDown.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        val api = server.adApi(500001)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        repository = CalvoViaRepository(api, LocalSettings(context), context)
        // blockingGet waits until the components have arrived, so the fields the tests look up by
        // name exist.
        repository.loadComponents().blockingGet()
        viewModel = CalvoViaListViewModel(repository)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        // Resetting both plugins removes the trampoline handlers so they do not carry over into
        // other tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The cast fails if the last load left any state other than ItemsLoaded; the labels keep the
     * order in which they were delivered.
     */
    private fun labels() = (viewModel.getItemsState().value as ItemsLoaded).newItems.map { it.label }

    @Test
    fun optionsComeFromTheirSources() {
        val city = repository.buildAllItemsFlow().flatMap { it.fields.asSequence() }.first { it.name == "telepules_id" }
        viewModel.loadFieldOptionsWithoutParams(city, "telepulesekFlatLista")
        // Each city label joins the name with its zip code in brackets, for example "Szeged
        // (6720)".
        assertEquals(listOf("Budapest (1011)", "Szeged (6720)", "Debrecen (4024)"), labels())

        viewModel.loadModels("22", "2010") // Octavia in 2010: one type in production, then "other"
        assertEquals(listOf("1.9 PD TDI", "Egyéb"), labels())
        // No type is listed for 2020, so only the closing "Egyéb" option is left.
        viewModel.loadModels("22", "2020")
        assertEquals(listOf("Egyéb"), labels())

        viewModel.loadAccessories("kenyelem", listOf(1, 3, 10)) // 10 is another group's key
        // Key 10 adds no label, so only the two names for keys 1 and 3 remain.
        assertEquals(listOf("Klíma", "Tempomat"), labels())
    }

    @Test
    fun theModelListFollowsTheChosenBrand() {
        // associateBy keys the fields by name; if two fields shared a name, the later one would
        // win.
        val fields = repository.buildAllItemsFlow().flatMap { it.fields.asSequence() }.associateBy { it.name }
        // The brand is written straight into the repository, and loadFieldOptions reads it from
        // there to choose the model list.
        repository.setFieldValue(fields.getValue("marka_id"), calvovia.form.CalvoViaOption("Opel", "1"))
        viewModel.loadFieldOptions(fields.getValue("modell_id"), "modellekSzemelyauto")
        assertEquals(listOf("Astra", "Corsa"), labels())
        repository.setFieldValue(fields.getValue("marka_id"), calvovia.form.CalvoViaOption("Skoda", "2"))
        // The second load replaces the Opel models rather than adding to them.
        viewModel.loadFieldOptions(fields.getValue("modell_id"), "modellekSzemelyauto")
        assertEquals(listOf("Fabia", "Octavia"), labels())
    }
}
