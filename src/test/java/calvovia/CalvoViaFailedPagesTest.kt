/*
 * Hosts each failed-check fragment in a bare AppCompat activity and clicks its button, reading the
 * intent Robolectric recorded instead of starting anything. show builds a fresh activity per page,
 * so each page's intents and finishing state are read from its own host. The CalvoVia started flag
 * is set before each test and cleared after it, so it does not carry into other tests.
 */
package calvovia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.check.failed.CalvoViaBlockedVersionFragment
import com.oblera.hasznaltauto.features.calvovia.steps.check.failed.CalvoViaIsForbiddenFragment
import com.oblera.hasznaltauto.features.calvovia.steps.check.failed.CalvoViaPartnerForbiddenFragment
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J39: the failed-check pages inflate their layouts by the pinned numbers, show the toolbar, and
 * their buttons lead to the store listing (blocked version) or to My Ads in a fresh task
 * (forbidden).
 */
@RunWith(RobolectricTestRunner::class)
class CalvoViaFailedPagesTest {

    @Before
    fun setUp() = app.device.DeviceHelper.setCalvoViaStarted(true)

    @After
    fun tearDown() = app.device.DeviceHelper.setCalvoViaStarted(false)

    /**
     * setup takes the activity to resumed, and commitNow attaches the page synchronously so its
     * views exist before the clicks.
     */
    private fun show(page: Fragment): FailedHostActivity {
        val activity = Robolectric.buildActivity(FailedHostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        // The host theme has no action bar, so a non-null one means the page installed its own
        // toolbar.
        assertNotNull(activity.supportActionBar)
        return activity
    }

    @Test
    fun buttonsLeadWhereThePagesMean() {
        val blocked = show(CalvoViaBlockedVersionFragment())
        blocked.requireViewById<android.view.View>(R.id.ai_store_button).performClick()
        // nextStartedActivity pops the last recorded start, so each read sees only that page's
        // intent.
        val store = shadowOf(blocked).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=" + blocked.packageName), store.data)

        val forbidden = show(CalvoViaIsForbiddenFragment())
        forbidden.requireViewById<android.view.View>(R.id.ai_action_button).performClick()
        val myAds = shadowOf(forbidden).nextStartedActivity
        assertEquals(MyAdsActivity::class.java.name, myAds.component!!.className)
        // The flags must match exactly: the new task is cleared and no other flag is added.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, myAds.flags)
        // The forbidden page also finishes its own activity after starting My Ads.
        assertTrue(forbidden.isFinishing)

        val partner = show(CalvoViaPartnerForbiddenFragment())
        assertNotNull(partner.findViewById<android.view.View>(R.id.ai_failed_label))
        // The partner page shows its label but has no action button at all.
        assertNull(partner.findViewById<android.view.View>(R.id.ai_action_button))
    }
}

/** Plain host with the app's no-action-bar theme, so the pages can set their toolbar. */
class FailedHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, while the window decor can still take it.
        setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
