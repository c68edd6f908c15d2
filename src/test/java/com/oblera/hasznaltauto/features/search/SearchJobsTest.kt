/*
 * Drives the search screens end to end under Robolectric, against the stub server that
 * AppServerRule provides. Each test opens the tabbed form and waits until its rows and the
 * toolbar's hit count are loaded. It then taps rows, pickers, dialogs and buttons, and checks the
 * title, SearchParams or the next started activity. The helpers turn a RecyclerView into row texts
 * after a forced layout pass, find and click a row by its text, and wait for a tagged fragment
 * through app.idleUntil. SearchParams lives as long as the process, so a test that narrows the
 * search resets the form before it ends.
 */
package com.oblera.hasznaltauto.features.search

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import com.oblera.hasznaltauto.features.common.citychooser.CitiesFragment
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import com.oblera.hasznaltauto.features.search.selectlist.SelectListFragment
import com.oblera.hasznaltauto.features.savesearch.ui.SaveSearchActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.features.search.view.SearchFragment
import com.oblera.hasznaltauto.features.smspriority.view.PriorityActivity
import com.oblera.hasznaltauto.view.InputView
import android.os.Looper
import app.ui.adapter.BaseRecyclerAdapter
import com.oblera.hasznaltauto.data.adlist.AdListItem
import com.oblera.hasznaltauto.data.adlist.ProgressBarItem
import com.oblera.hasznaltauto.data.adlist.VeldanorListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork

/** J05–J09: the search form, its pickers, the result list and the priority grid, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    /**
     * The title of an unfiltered search. openForm and the resets wait for exactly this text, so it
     * has to change whenever the stub seed's car count changes.
     */
    private val ALL = "16 találat" // the 16 cars of the stub server's seed

    /**
     * JUnit runs this rule around every test, and every wait in the file goes through its
     * idleUntil.
     */
    @get:Rule
    val app = AppServerRule()

    /**
     * A getter rather than a stored value, so each use reads the application context of the
     * current test's Robolectric environment.
     */
    private val ctx: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist as
     * soon as this returns.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /**
     * Null when there is no support action bar or no title, which never equals a compared string,
     * so a wait on it simply keeps polling.
     */
    private fun title(activity: AppCompatActivity) = activity.supportActionBar?.title?.toString()

    /** The texts of a list's rows (every TextView of each shown row, joined). */
    private fun rows(list: RecyclerView): List<String> {
        // Robolectric lays nothing out by itself, so the list is measured and laid out by hand.
        // Without this, childCount can stay 0. The 20000-pixel height lets far more rows bind than
        // a phone screen would.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
    }

    /**
     * Collects visible, non-empty texts depth-first. A hidden TextView is dropped by its own flag.
     * A hidden ViewGroup yields nothing, because the filter on its own visibility empties its
     * index range.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.visibility == View.VISIBLE }
        is android.view.ViewGroup -> (0 until view.childCount).filter { view.visibility == View.VISIBLE }.flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lays the list out, then returns the first row whose texts contain the given text as a
     * substring. first() throws NoSuchElementException when no row matches, which fails the test.
     */
    private fun row(list: RecyclerView, text: String): View {
        rows(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> text in t } }
    }

    /**
     * Returns performClick's Boolean, which no caller reads.
     */
    private fun click(list: RecyclerView, text: String) = row(list, text).performClick()

    /**
     * Waits until the fragment under the tag has a view, then casts it unchecked, so a different
     * fragment type under that tag fails with ClassCastException.
     */
    private inline fun <reified T : Fragment> shown(activity: AppCompatActivity, tag: String): T {
        app.idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The search button of the tabbed form (the pager's own FAB, the one with a click action). */
    private fun searchFab(activity: SearchActivity): View {
        // Several views in the window can carry R.id.fab, so the whole decor tree is walked and
        // the first one with a click listener is taken.
        val all = ArrayList<View>()
        fun walk(v: View) { if (v.id == R.id.fab) all.add(v); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) } }
        walk(activity.window.decorView)
        return all.first { it.hasOnClickListeners() }
    }

    /** The ad rows a result list holds (loading row and ad slots left out). */
    private fun ads(list: RecyclerView) = (list.adapter as BaseRecyclerAdapter).let { a -> (0 until a.itemCount).count { a.getItem(it) is AdListItem && a.getItem(it) !is ProgressBarItem && a.getItem(it) !is VeldanorListItem } }

    /**
     * The !! makes a layout without R.id.recyclerView fail at once instead of later.
     */
    private fun list(view: View): RecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Starts the search activity with false passed to createIntent and waits for the pager's two
     * tabs. It then takes the first tab's fragment and waits for at least four rows and the ALL
     * title, so every test begins from a loaded, unfiltered form.
     */
    private fun openForm(): Pair<SearchActivity, SearchFragment> {
        val activity = launch(SearchActivity::class.java, SearchActivity.createIntent(ctx, false))
        app.idleUntil { activity.searchPagerAdapter?.count == 2 }
        val form = activity.searchPagerAdapter!!.getItem(0)
        app.idleUntil { form.view != null && rows(list(form.requireView())).size >= 4 && title(activity) == ALL }
        return activity to form
    }

    /** J05: one tab per category, the form's rows from the config; after a picker the count follows, reset (toolbar) clears; the bell opens save search. */
    @Test
    fun j05_searchFormTabsCountAndReset() {
        val (activity, form) = openForm()
        // Two tabs, one per category in the seeded config.
        assertEquals(2, activity.findViewById<TabLayout>(R.id.tabs)!!.tabCount)
        // Opens the brand picker, which the activity shows under the tag "SelectListFragment".
        click(list(form.requireView()), "Márka")
        val brands = shown<SelectListFragment>(activity, "SelectListFragment")
        app.idleUntil { rows(list(brands.requireView())).any { "BMW" in it } }
        click(list(brands.requireView()), "BMW")
        // The title changes only after the count request for the picked brand returns, so it is
        // awaited rather than read at once.
        app.idleUntil { title(activity) == "4 találat" }
        // Back on the form, its toolbar actions are there again.
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // Both items must be visible again before the reset is invoked. The !! fails if the
        // toolbar menu lacks either item.
        app.idleUntil { menu.findItem(R.id.searchReset)!!.isVisible && menu.findItem(R.id.alertOption)!!.isVisible }
        menu.performIdentifierAction(R.id.searchReset, 0)
        app.idleUntil { title(activity) == ALL }
        // The reset has to clear the brand in SearchParams as well, not just restore the title.
        assertNull(SearchParams.getParam("szemelyauto", "marka_id"))
        // The bell saves the search (J36's entry).
        menu.findItem(R.id.alertOption).actionView!!.performClick()
        // nextStartedActivity pops Robolectric's queue of started intents, so this sees the intent
        // from the click just before.
        assertEquals(SaveSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** J06: the simple form's link opens the advanced form (grouped bricks of keresoElemekBovitett); its FAB opens the result list. */
    @Test
    fun j06_advancedSearchFormFromTheLink() {
        val (simple, form) = openForm()
        // The link is a child view inside the row that shows the link text, so the row is found by
        // that text and the child is clicked.
        row(list(form.requireView()), ctx.getString(R.string.search_advanced_link)).findViewById<View>(R.id.advanced_search_link)!!.performClick()
        // Robolectric does not start the next activity itself, so the captured intent is launched
        // by hand.
        val activity = launch(SearchActivity::class.java, shadowOf(simple).nextStartedActivity)
        app.idleUntil { activity.supportFragmentManager.findFragmentByTag("SearchFragment")?.view != null }
        // This form is not reached through a pager adapter but by tag, and only after its view
        // exists.
        val advanced = activity.supportFragmentManager.findFragmentByTag("SearchFragment") as SearchFragment
        app.idleUntil { rows(list(advanced.requireView())).any { "Alapadatok" in it } && title(activity) == ALL }
        // The group opens from its footer, and its "Évjárat" row appears only after that.
        row(list(advanced.requireView()), "Alapadatok").findViewById<View>(R.id.expandable_footer)!!.performClick()
        app.idleUntil { rows(list(advanced.requireView())).any { "Évjárat" in it } }
        // Here a single FAB sits in the fragment's own view, so a plain findViewById is enough,
        // unlike searchFab on the tabbed form.
        advanced.requireView().findViewById<View>(R.id.fab)!!.performClick()
        assertEquals(AdListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** J07: the brand picker sets the brand (count follows), the model list holds only that brand's models; the city picker sets the zip. */
    @Test
    fun j07_modelListFollowsTheBrandAndCityPicker() {
        val (activity, form) = openForm()
        click(list(form.requireView()), "Márka")
        val brands = shown<SelectListFragment>(activity, "SelectListFragment")
        app.idleUntil { brands.view != null && rows(list(brands.requireView())).any { "BMW" in it } }
        click(list(brands.requireView()), "BMW")
        app.idleUntil { title(activity) == "4 találat" }
        // The first tab's fragment is fetched again after the pick, so the test uses whatever
        // instance the adapter holds now.
        val form2 = activity.searchPagerAdapter!!.getItem(0)
        click(list(form2.requireView()), "Modell")
        val models = shown<SelectListFragment>(activity, "SelectListFragment")
        app.idleUntil { models.view != null && rows(list(models.requireView())).any { "X5" in it } }
        val shown = rows(list(models.requireView()))
        // None of the other brands' models may be listed once a brand is picked.
        assertEquals(listOf(false, false), listOf("A3", "Astra").map { name -> shown.any { name in it } })

        // Back pops the picker and returns to the form, whose view is awaited before the next
        // click.
        activity.onBackPressed()
        app.idleUntil { form2.view != null }
        click(list(form2.requireView()), "Település")
        val cities = shown<CitiesFragment>(activity, "CitiesFragment")
        app.idleUntil { cities.view != null && rows(list(cities.requireView())).any { "Szeged" in it } }
        click(list(cities.requireView()), "Szeged")
        // Polls until the city picker has stored a value under "telepules".
        app.idleUntil { SearchParams.getParam("szemelyauto", "telepules") != null }
        // The city is stored as its zip code. The Int literal matches only if the stored value is
        // a boxed Int, not a String.
        assertEquals(6720, SearchParams.getParam("szemelyauto", "telepules"))
    }

    /**
     * J08: the search FAB opens the result list: 15 a page, rows with the server's prices and tags, the next page on
     * scrolling to the end, a row opens the ad; a search with no hits ends on the list's empty page with its count.
     */
    @Test
    fun j08_resultListPagesAndOpensTheAd() {
        val (activity, form) = openForm()
        // Uses searchFab because the tabbed form holds more than one view with the fab id.
        searchFab(activity).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val results = launch(AdListActivity::class.java, intent)
        val list = results.findViewById<RecyclerView>(R.id.recyclerView)!!
        app.idleUntil { ads(list) > 0 }
        // The stub seed has 16 cars and a page holds 15, so one is left for the next page.
        assertEquals(15, ads(list))
        val shown = rows(list)
        assertTrue(shown.toString(), shown.any { "Opel Astra 1.4 T Enjoy" in it && "3 290 000 Ft" in it })
        assertTrue(shown.toString(), shown.any { "BMW 320 320i" in it && "5 790 000 Ft" in it && "Akciós ár" in it })
        // Bringing the last ad of the first page into view, then laying the list out, fires the
        // scroll handling that asks for the second page. That brings the count to 16.
        list.scrollToPosition(14)
        rows(list) // a layout pass reports the scroll: the end of the page is in view
        app.idleUntil { ads(list) == 16 }
        list.scrollToPosition(0)
        // Runs the work queued on the main looper so the scroll back to the top is applied before
        // rows are matched.
        shadowOf(Looper.getMainLooper()).idle()
        click(list, "Audi A3")
        val opened = shadowOf(results).nextStartedActivity
        assertEquals(AdViewActivity::class.java.name, opened.component!!.className)
        // getLongExtra falls back to 0, so a missing AD_ID fails this check.
        assertTrue(opened.getLongExtra("AD_ID", 0) > 0)

        // The form's activity still exists behind the launched result list, so its form can be
        // edited again.
        click(list(form.requireView()), "Vételár")
        val range = ShadowDialog.getLatestDialog() as AlertDialog
        // A minimum above the maximum that follows matches no car, which is how this step gets a
        // search with zero hits.
        range.findViewById<View>(android.R.id.content)!!.findViewWithTag<InputView>("ar_min").editText.setText("1500000")
        range.findViewById<View>(android.R.id.content)!!.findViewWithTag<InputView>("ar_max").editText.setText("1000000")
        range.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idleUntil { title(activity) == "0 találat" }
        searchFab(activity).performClick()
        val none = launch(AdListActivity::class.java, shadowOf(activity).nextStartedActivity)
        app.idleUntil { title(none) == "0 találat" }
        // Among visible texts containing "Nincs", exactly the list's empty text must appear, and
        // only once.
        assertEquals(listOf(ctx.getString(R.string.list_empty_text)), texts(none.window.decorView).filter { "Nincs" in it })
        // The form's reset leaves no price range to the next test (the search params live as long as the process).
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.searchReset, 0)
        app.idleUntil { title(activity) == ALL }
    }

    /** J09: the form's priority strip shows the priority ads, a card opens the ad; its header opens the priority grid, whose card opens the ad. */
    @Test
    fun j09_priorityStripAndGridOpenTheAd() {
        val (activity, form) = openForm()
        // Local functions find the strip and its card list again on every call, since the form's
        // rows can be rebound between reads.
        fun strip(): View = row(list(form.requireView()), ctx.getString(R.string.priority_info_title))
        fun cards(): RecyclerView = strip().findViewById(R.id.priority_list)!!
        // isShown also requires every ancestor to be visible, so the wait covers the strip itself
        // being displayed.
        app.idleUntil { cards().isShown && cards().childCount > 0 }
        cards().getChildAt(0).performClick()
        assertEquals(AdViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        strip().findViewById<View>(R.id.btnPriorityInfo)!!.performClick()
        val grid = launch(PriorityActivity::class.java, shadowOf(activity).nextStartedActivity)
        val list = grid.findViewById<RecyclerView>(R.id.recyclerView)!!
        // At least five grid entries have to arrive before the first card is clicked.
        app.idleUntil { list.adapter!!.itemCount >= 5 }
        // A failed load would put the technical-error title in the subtitle. Comparing against it
        // keeps an error screen from passing as a grid.
        assertNotEquals(ctx.getString(R.string.error_dialog_technical_title), grid.supportActionBar?.subtitle?.toString())
        list.getChildAt(0).performClick()
        val opened = shadowOf(grid).nextStartedActivity
        assertEquals(AdViewActivity::class.java.name, opened.component!!.className)
    }
}
