/*
 * Clicks the two kinds of link span in a plain activity and reads the next started intent from the
 * shadow activity. LinkUtils.createLinkSpan passes both the URL and the title as extras.
 * TextHelper.UrlOpenSpan takes its URL from the URLSpan it wraps.
 */
package app.textutil

import android.app.Activity
import android.text.style.URLSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links in texts open the in-app web page (J17) with the URL and title it reads. */
@RunWith(RobolectricTestRunner::class)
class WebLinkTest {

    @Test
    fun linkSpanAndUrlSpanOpenTheWebPageWithUrlAndTitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        LinkUtils.createLinkSpan(activity, "https://legal.example/aszf", "ÁSZF").onClick(TextView(activity))
        // nextStartedActivity removes the intent from the queue, so the second read returns only
        // the click that follows.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.oblera.hasznaltauto.view.WebViewActivity", started.component!!.className)
        assertEquals("https://legal.example/aszf", started.getStringExtra("IntentUrl"))
        assertEquals("ÁSZF", started.getStringExtra("IntentTitle"))

        TextHelper.UrlOpenSpan(URLSpan("https://example.hu/adatvedelem")).onClick(TextView(activity))
        val fromUrlSpan = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.hu/adatvedelem", fromUrlSpan.getStringExtra("IntentUrl"))
    }
}
