/*
 * Builds a VeldanorView under Robolectric and feeds it first a text ad, then null, through
 * showResponse. It checks that the visibility and the button label follow the latest response.
 */
package com.oblera.hasznaltauto.veldanor.view

import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.veldanor.data.VeldanorResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J18: an ad slot shows a text ad as its button and hides when there is no ad. */
@RunWith(RobolectricTestRunner::class)
class VeldanorViewTest {
    @Test
    fun textAdShowsAndMissingAdHides() {
        val view = VeldanorView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build())
        // Only the link, the "TEXT" type and the label are set and the other fields are null, so
        // showing a text ad must not need them.
        view.showResponse(VeldanorResponse("http://example.hu", "TEXT", null, null, "Akciós gumik", null, null, null, null, null))
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Akciós gumik", view.requireViewById<Button>(R.id.button).text.toString())

        // Passing null after an ad was shown must collapse the slot to GONE, not leave the old
        // button visible.
        view.showResponse(null)
        assertEquals(View.GONE, view.visibility)
    }
}
