/*
 * Checks each CalvoVia parameter input screen against the form that the StubServer serves. Rx is
 * forced to run synchronously, so loads and saves finish inside the call that starts them. setUp
 * builds the repository and view model, parks the view model in InputHostActivity's companion,
 * then starts the activity and attaches a hand-built NavController to its content view. Each test
 * opens a screen as the list would, enters a value, clicks submit and reads either the shown error
 * or the value stored in the repository. The classes after the test give the fragments an activity
 * and an application that satisfy Hilt without injecting anything.
 */
package calvovia

import com.oblera.hasznaltauto.application.adApi
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import app.calvovia.ParamRow
import calvovia.form.CalvoViaRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.CalvoViaParamListViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.DatePickerFragment
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.DatePickerFragmentComponent
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.NumberInputFragment
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.NumberInputFragmentComponent
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.TextInputFragment
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.TextInputFragmentComponent
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.VinInputFragment
import com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input.VinInputFragmentComponent
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.ApiBaseUrl
import com.oblera.hasznaltauto.network.response.CalvoViaItem
import com.shawnlin.numberpicker.NumberPicker
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import dagger.hilt.android.flags.FragmentGetContextFix
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer

/**
 * J41: each input screen's own checks, run through the screen against the stub server's form:
 * text min/max length and the first pattern (localized tax-number error), the VIN pattern, number
 * bounds with space-grouped digits, and the year the year/month picker requires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InputHostApplication::class)
class CalvoViaInputChecksTest {

    private lateinit var server: StubServer
    /**
     * Shared with the view model; the tests read stored values from it directly.
     */
    private lateinit var repository: CalvoViaRepository
    private lateinit var viewModel: CalvoViaParamListViewModel
    private lateinit var activity: InputHostActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        // Trampoline runs io and main-thread work on the calling thread, so loadParameters and
        // each submit complete before the next line.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        app.device.DeviceHelper.setCalvoViaStarted(true)
        server = StubServer.start(0)
        // The base URL property is set before the API is built from the stub server.
        System.setProperty(ApiBaseUrl.PROPERTY, server.baseUrl())
        val api = server.adApi(500001)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        repository = CalvoViaRepository(api, LocalSettings(context), context)
        repository.hasDeclared = false // adds the company name / tax number rows
        viewModel = CalvoViaParamListViewModel(repository)
        viewModel.loadParameters()
        // The companion must hold the view model before the activity exists, since the activity's
        // factory hands it to every request.
        InputHostActivity.viewModel = viewModel
        activity = Robolectric.buildActivity(InputHostActivity::class.java).setup().get()
        // A plain NavController using the test navigator stands in for the real graph. It lists
        // every destination id that navigateTo may go to, so navigation calls succeed without real
        // fragments.
        nav = NavController(activity).apply {
            val screens = TestNavigator()
            navigatorProvider.addNavigator(screens)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                listOf(
                    R.id.calvoViaParamListFragment, R.id.paramTextFragment, R.id.paramTextVinFragment,
                    R.id.paramNumberFragment, R.id.paramPhoneFragment, R.id.paramSelectFragment,
                    R.id.paramNumberRangeFragment,
                ).forEach { addDestination(screens.createDestination().apply { id = it }) }
                setStartDestination(R.id.calvoViaParamListFragment)
            }
        }
        // Fragments find their controller by walking up the view tree to this content view's tag,
        // which this call sets.
        Navigation.setViewNavController(activity.requireViewById<View>(android.R.id.content), nav)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ApiBaseUrl.PROPERTY)
        // Resetting the Rx hooks and the flag keeps the trampoline and the started state out of
        // other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        app.device.DeviceHelper.setCalvoViaStarted(false)
    }

    /**
     * Looks the item up in the full item flow and in the last component's sections; first throws
     * if neither has the name.
     */
    private fun item(name: String): CalvoViaItem =
        (repository.buildAllItemsFlow() + repository.getComponents().last().sections.flatMap { it.items })
            .first { it.name == name }

    /** Opens the item's screen the way the list does and returns its view. */
    private fun open(name: String, screen: Fragment): View {
        val item = item(name)
        // navigateTo runs before the screen is attached, the same order as on the list.
        viewModel.navigateTo(nav, ParamRow(item, item.name, item.label, "", false, true, null, ""))
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
        return screen.requireView()
    }

    /**
     * Returns the layout's error after the click, which is null when the value passed and was
     * stored.
     */
    private fun submit(view: View, text: String): CharSequence? {
        view.requireViewById<TextInputEditText>(R.id.ai_text_input).setText(text)
        view.requireViewById<Button>(R.id.ai_submit_button).performClick()
        return view.requireViewById<TextInputLayout>(R.id.ai_text_input_layout).error
    }

    private fun value(name: String) = repository.getValueByFieldName(name)?.value

    @Test
    fun textChecksMinAndMaxLengthThenTheFirstPattern() {
        val tax = open("taxNumber", TextInputFragment())
        // Four characters are under the minimum length, so that error comes before any pattern
        // check.
        assertEquals(activity.getString(R.string.validation_field_min_length), submit(tax, "1234"))
        // This value is long enough but fails the first pattern, so it gets the localized
        // tax-number error rather than a generic one.
        assertEquals(activity.getString(R.string.form_tax_number_regex_error), submit(tax, "12 34 56"))
        // A rejected submit stores nothing.
        assertNull(value("taxNumber"))
        assertNull(submit(tax, "12345678-2-42"))
        assertEquals("12345678-2-42", value("taxNumber"))

        val description = open("leiras", TextInputFragment())
        // 3001 characters exceed the description's maximum, and again nothing is stored.
        assertEquals(activity.getString(R.string.validation_field_max_length), submit(description, "x".repeat(3001)))
        assertNull(value("leiras"))
    }

    @Test
    fun vinMustMatchItsPattern() {
        val vin = open("alvazszam", VinInputFragment())
        // The value has seventeen characters but contains I, so the form's VIN message appears.
        assertEquals("Az alvázszám 17 karakter (I, O, Q nélkül)", submit(vin, "WVWZZZ1JZ3W38652I"))
        assertNull(value("alvazszam"))
        // The same length with only allowed characters passes.
        submit(vin, "WVWZZZ1JZ3W386752")
        assertEquals("WVWZZZ1JZ3W386752", value("alvazszam"))
    }

    @Test
    fun numberIsGroupedBySpacesAndKeptWithinItsBounds() {
        val price = open("vetelar", NumberInputFragment())
        val input = price.requireViewById<TextInputEditText>(R.id.ai_number_input)
        val layout = price.requireViewById<TextInputLayout>(R.id.ai_number_input_layout)
        val button = price.requireViewById<Button>(R.id.ai_submit_button)

        input.setText("500")
        button.performClick()
        // 500 is below the minimum of 1000, which the message formats in.
        assertEquals(activity.getString(R.string.ai_number_min, 1000), layout.error)
        input.setText("1000000000")
        button.performClick()
        // One billion is one over the maximum of 999999999.
        assertEquals(activity.getString(R.string.ai_number_max, 999999999), layout.error)
        assertNull(value("vetelar"))

        input.setText("2500000")
        // The input regroups digits by thousands with spaces as they are set.
        assertEquals("2 500 000", input.text.toString())
        button.performClick()
        // The stored value is the digit string as a Long, with the spaces dropped.
        assertEquals(2_500_000L, value("vetelar"))
        // The label keeps the grouping and appends the currency with no space.
        assertEquals("2 500 000Ft", repository.getValueByFieldName("vetelar")?.label)
    }

    @Test
    fun yearMonthPickerRequiresTheYearOnly() {
        val picker = open("evjarat1", DatePickerFragment())
        val years = picker.requireViewById<NumberPicker>(R.id.ai_year_picker)
        val button = picker.requireViewById<Button>(R.id.ai_submit_button)

        button.performClick() // still on the label: no year
        // The missing-year alert is posted through the main looper, so the looper is idled before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.error_missing_year),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString())
        dialog.dismiss()
        assertNull(value("evjarat1"))

        // The picker's value is an index into displayedValues, so the year is selected by finding
        // its label's position.
        years.value = years.displayedValues.indexOf("2010")
        button.performClick() // month left on its label: optional
        // The year alone is enough; the month field evjarat2 stays unset.
        assertEquals(2010, value("evjarat1"))
        assertNull(value("evjarat2"))
    }
}

/** Stands in for the nav graph's fragment destinations (the graph comes with the host activity). */
@Navigator.Name("test")
class TestNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/** The fragments inject nothing; the test host gives Hilt's fragment manager a component to find. */
object NoInjection : FragmentComponent, GeneratedComponent, TextInputFragmentComponent,
    VinInputFragmentComponent, NumberInputFragmentComponent, DatePickerFragmentComponent {
    /**
     * Hilt's generated fragment code calls these on attach; doing nothing leaves each fragment as
     * constructed.
     */
    override fun injectTextInputFragment(textInputFragment: TextInputFragment) = Unit
    override fun injectVinInputFragment(vinInputFragment: VinInputFragment) = Unit
    override fun injectNumberInputFragment(numberInputFragment: NumberInputFragment) = Unit
    override fun injectDatePickerFragment(datePickerFragment: DatePickerFragment) = Unit
}

/** Host of the input screens: a Hilt-style activity sharing one parameter list view model. */
class InputHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt's FragmentComponentManager asks the host for this entry point and builds the fragment
     * component from it. The builder ignores the fragment and always returns NoInjection.
     */
    override fun generatedComponent(): Any = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = NoInjection
        }
    }

    /**
     * Every ViewModelProvider that uses this factory gets the one instance from the companion,
     * whatever class it asks for.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }

    companion object {
        /**
         * Set by the test's setUp before the activity is built, and read on each factory call.
         */
        lateinit var viewModel: CalvoViaParamListViewModel
    }
}

/** Application of the test host: answers Hilt's fragment-context flag (the default: fix on). */
class InputHostApplication : android.app.Application(), GeneratedComponentManager<Any> {
    /**
     * An empty set means no module asked to disable the fix.
     */
    override fun generatedComponent(): Any = object : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}
