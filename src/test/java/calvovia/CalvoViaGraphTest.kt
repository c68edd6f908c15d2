/*
 * Inflates calvovia_graph into a NavHostController whose fragment and dialog navigators only
 * record destinations. It then navigates by resource ids and by literal numbers and checks where
 * each lands. The literals are compared with generated ids, so the test fails as soon as a
 * resource id shifts. popBackStack to the same literal between steps makes every action start from
 * one place.
 */
package calvovia

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J39/J40: the ad-insertion graph starts at the posting check, and the numbers the gallery code
 * navigates with (GalleryScreen, GalleryDeleteScreenKt, FullscreenGalleryFragment, GalleryFragment's
 * back) lead where the code means.
 */
@RunWith(RobolectricTestRunner::class)
class CalvoViaGraphTest {

    /** Records destinations instead of showing fragments. */
    private class PlainNavigator(private val kind: String) : Navigator<NavDestination>() {
        /**
         * With no navigate override, Navigator's default returns the destination as is, so the
         * controller pushes it onto its back stack without showing anything.
         */
        override fun createDestination() = NavDestination(kind)
    }

    @Test
    fun galleryNumbersLeadWhereTheCodeMeans() {
        val controller = NavHostController(ApplicationProvider.getApplicationContext<Context>())
        // The graph's destinations use the fragment and dialog navigator names, which must be
        // registered before setGraph.
        controller.navigatorProvider.addNavigator("fragment", PlainNavigator("fragment"))
        controller.navigatorProvider.addNavigator("dialog", PlainNavigator("dialog"))
        controller.setGraph(R.navigation.calvovia_graph)
        assertEquals(R.id.calvoViaCheckFragment, controller.currentDestination!!.id)

        controller.navigate(R.id.galleryGraph) // where the check leads an allowed user
        assertEquals(2131296775, controller.currentDestination!!.id)
        val fromGallery = mapOf(
            2131296339 to R.id.calvoViaParamListFragment,
            2131296338 to R.id.galleryEditFragment,
            2131296337 to R.id.galleryImagePreviewFragment,
            2131297184 to R.id.quitDialogFragment,
        )
        for ((number, target) in fromGallery) {
            controller.navigate(number)
            assertEquals(target, controller.currentDestination!!.id)
            // inclusive false pops back to that destination and keeps it current for the next
            // action.
            controller.popBackStack(2131296775, false)
        }

        controller.navigate(R.id.galleryDeleteFragment)
        assertEquals(2131296773, controller.currentDestination!!.id)
        controller.navigate(2131296334)
        assertEquals(R.id.galleryImagePreviewFragment, controller.currentDestination!!.id)
        // fullscreen menu item -> delete dialog; the gallery's back leaves the whole flow
        controller.navigate(R.id.action_fullscreenGalleryFragment_to_deletePhotoDialogFragment)
        assertEquals(R.id.deletePhotoDialogFragment, controller.currentDestination!!.id)
        controller.popBackStack(2131296775, false)
        controller.navigate(R.id.action_gallery_to_introduction)
        // A null current destination means the action popped the whole back stack, graph included.
        assertEquals(null, controller.currentDestination)
    }
}
