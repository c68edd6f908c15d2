/*
 * Drives the favourites screen end to end under Robolectric against the rule's server.
 * openFavourites runs first in each test: it signs in, fires the drawer's favourites item and
 * builds FavouriteListActivity from the intent that choice started. The view helpers walk the view
 * tree and force a layout so that row views exist to click, and each step polls app.idleUntil
 * until the adapter's list shows the server's answer. j20 covers opening, removing and noting a
 * favourite, and j21 covers the comparison view and keeping its switch across a recreation.
 */
package com.oblera.hasznaltauto.features.favourite

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation.BaseNavigationActivity
import com.google.android.material.navigation.NavigationView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFragment
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAdapter
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J20/J21: the signed-in user's favourites, opened from the drawer, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FavouriteJobsTest {
    @get:Rule
    val app = AppServerRule()

    /** Signs teszt.elek in as a login would, then picks "favourites" in the search screen's drawer. */
    private fun openFavourites(): ActivityController<FavouriteListActivity> {
        // Signing in comes before any activity is built, so the search screen and the list both
        // start with the session in place.
        app.signIn()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val search = Robolectric.buildActivity(SearchActivity::class.java, SearchActivity.createIntent(context, false)).setup().get()
        val menu = search.findViewById<NavigationView>(R.id.id_navigation_view)!!.menu
        (search as BaseNavigationActivity).onNavigationItemSelected(menu.findItem(R.id.id_nav_drawer_menu_fav))
        // The drawer's choice takes effect only after main-looper work has run, so the looper is
        // advanced 200 ms before the started intents are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Each started intent is pulled in turn and the others are skipped; when none are left,
        // nextStartedActivity returns null, the sequence ends, and first throws if the list screen
        // was never started.
        val intent = generateSequence { shadowOf(search).nextStartedActivity }.first { it.component!!.className == FavouriteListActivity::class.java.name }
        return Robolectric.buildActivity(FavouriteListActivity::class.java, intent).setup()
    }

    /**
     * Walks the views depth first with the parent before its children, so the order matches the
     * layout order.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    /**
     * Several RecyclerViews may sit under content_container, and only the one currently shown is
     * taken.
     */
    private fun FragmentActivity.list(): RecyclerView = findViewById<View>(R.id.content_container)!!.all<RecyclerView>().first { it.isShown }

    private fun RecyclerView.row(position: Int): View {
        // A measure and layout of 1080 by 6000 px is forced so the RecyclerView binds rows; a row
        // that doesn't fit in that height has no holder, and the !! below throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The ads the list's rows show (the adapter diffs off the main thread, after the view model's state). */
    private fun FavouriteListActivity.shownIds(): List<Long> =
        (list().adapter as FavouriteAdapter).currentList.map { it.ad.id }

    @Test
    fun j20_openRemoveAndNoteAFavourite() {
        val activity = openFavourites().get()
        app.idleUntil { activity.shownIds().isNotEmpty() }
        val first = activity.shownIds()[0]

        activity.list().row(0).performClick()
        // A row click starts the ad screen with the ad's id in AD_ID; if that extra is missing,
        // the default 0 fails the comparison.
        assertEquals(first, shadowOf(activity).nextStartedActivity.getLongExtra("AD_ID", 0))

        // The row's secondary button removes the favourite. The wait needs a non-empty list
        // without the first id, so the test expects at least two favourites.
        activity.list().row(0).findViewById<View>(R.id.secondaryButton)!!.performClick()
        app.idleUntil { activity.shownIds().isNotEmpty() && first !in activity.shownIds() }

        activity.list().row(0).findViewById<ViewGroup>(R.id.actionsLayout)!!.getChildAt(0).performClick() // the note button
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The note dialog's first EditText takes the text before the positive button saves it.
        dialog.window!!.decorView.all<EditText>().first().setText("Csak hétvégén")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait holds until row 0 shows the note, so the save has gone to the server and come
        // back into the list.
        app.idleUntil { activity.list().row(0).all<android.widget.TextView>().any { it.text.toString() == "Csak hétvégén" } }
    }

    @Test
    fun j21_compareTwoFavouritesSideBySide() {
        val screen = openFavourites()
        val activity = screen.get()
        // Two items are needed before a comparison can be made.
        app.idleUntil { activity.list().adapter!!.itemCount > 1 }
        activity.findViewById<View>(R.id.favorite_item)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The list is waited on again after the click on favorite_item, since rows are picked only
        // once two items are shown.
        app.idleUntil { activity.list().adapter!!.itemCount > 1 }
        activity.list().row(0).performClick()
        activity.list().row(1).performClick()
        // Several views may have the id button, so the one currently shown is clicked.
        activity.window.decorView.all<View>().first { it.id == R.id.button && it.isShown }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_container) is ComparisonFragment)

        app.idleUntil { activity.list().adapter!!.itemCount > 1 }
        val all = activity.list().adapter!!.itemCount
        // Row 0's first CompoundButton is the switch. Turning it on narrows the list, so the count
        // falls below the full count kept in all.
        activity.list().row(0).all<CompoundButton>().first().performClick()
        app.idleUntil { activity.list().adapter!!.itemCount < all }

        // Turned: the switch still shows "only differences", as the list does.
        val turned = screen.recreate().get()
        // After the recreation the list must still be narrowed, below all, and still hold at least
        // two items.
        app.idleUntil { turned.list().adapter!!.itemCount in 2 until all }
        assertTrue(turned.list().row(0).all<CompoundButton>().first().isChecked)
    }
}
