/*
 * Drives ContactView under Robolectric. A click starts an activity chosen by the linking type, and
 * the test reads that intent back from the activity's shadow. A long click copies the title to the
 * system clipboard only when the copyText attribute is set. Views are built both in code with
 * setters and from an attribute set, so both construction paths run.
 */
package com.oblera.hasznaltauto.view

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.enums.ContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J10/J15/J19: the contact row's click acts by its linking type; long click copies only when copyText is set. */
@RunWith(RobolectricTestRunner::class)
class ContactViewTest {
    /**
     * The clipboard is taken from the application context, so the test reads the same
     * ClipboardManager the view writes to.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A set-up Activity is used so that intents started from the view are recorded on its shadow.
     */
    private val context = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun clickDialsNormalizedPhoneAndOpensWebWithScheme() {
        val phone = ContactView(context)
        phone.setLinking(ContactType.phone)
        phone.setTitle("+36 (30) 123-4567")
        phone.performClick()
        // nextStartedActivity takes the oldest recorded intent off the queue, so each check reads
        // exactly the intent its own click started.
        val dial = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Spaces, parentheses and hyphens are dropped while the leading plus stays: "+36 (30)
        // 123-4567" becomes "tel:+36301234567".
        assertEquals("tel:+36301234567", dial.dataString)

        val web = ContactView(context)
        web.setLinking(ContactType.web)
        web.setTitle("www.example.hu")
        web.performClick()
        val view = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://www.example.hu", view.dataString)
    }

    @Test
    fun longClickCopiesTitleOnlyWithCopyText() {
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val plain = ContactView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "info@example.hu").build())
        // Without copyText the view is not long clickable at all, and nothing has reached the
        // clipboard.
        assertFalse(plain.isLongClickable)
        assertFalse(clipboard.hasPrimaryClip())

        val copying = ContactView(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.title, "info@example.hu")
            .addAttribute(R.attr.copyText, "true").build())
        // performLongClick returns true only when the long click was handled, here by copying the
        // title.
        assertTrue(copying.performLongClick())
        assertEquals("info@example.hu", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
