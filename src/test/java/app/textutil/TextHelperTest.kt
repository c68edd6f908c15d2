/*
 * Pins TextHelper's formatting and matching helpers to fixed inputs and outputs, and checks
 * validateEmail on a real TextInputLayout. Thousands are separated with a non-breaking space.
 * Search normalization lowercases, strips accents and can drop spaces. joinStrings caps how many
 * items it joins. capitalizeWord treats Hungarian multi-letter initials as one letter.
 */
package app.textutil

import android.view.ContextThemeWrapper
import app.textutil.TextHelper.validateEmail
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.oblera.hasznaltauto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextHelperTest {

    @Test
    fun thousandsAreGroupedTheHungarianWay() {
        // Hungarian groups with a (non-breaking) space; an already grouped input is regrouped.
        assertEquals("1\u00a0234\u00a0567", TextHelper.formatThousands("1234567"))
        // Spaces inside and around the number are removed before it is grouped again.
        assertEquals("1\u00a0234\u00a0567", TextHelper.formatThousands(" 1 234 567 "))
        assertEquals("999", TextHelper.formatThousands("999"))
        // Not a number: given back unchanged.
        assertEquals("megegyezés szerint", TextHelper.formatThousands("megegyezés szerint"))
    }

    @Test
    fun searchTextIsLowercasedAndAccentFolded() {
        assertEquals("arvizturo tukorfurogep", TextHelper.normalizeForSearch("Árvíztűrő tükörfúrógép", false))
        // Passing true removes spaces, including the double space here.
        assertEquals("arvizturotukorfurogep", TextHelper.normalizeForSearch("Árvíztűrő  tükörfúrógép", true))
        assertEquals("", TextHelper.normalizeForSearch(null, false))
    }

    @Test
    fun joinKeepsAtMostMaxResultsAndZeroMeansAll() {
        assertEquals("a, b", TextHelper.joinStrings(listOf("a", "b", "c"), 2))
        // A maximum of zero means no cap.
        assertEquals("a, b, c", TextHelper.joinStrings(listOf("a", "b", "c"), 0))
        assertEquals("", TextHelper.joinStrings(emptyList(), 3))
    }

    @Test
    fun hungarianDigraphsCountAsOneInitial() {
        // The three-letter initial is capitalized as one unit, not just its first letter.
        assertEquals("Dzs", TextHelper.capitalizeWord("dzsungel"))
        assertEquals("Sz", TextHelper.capitalizeWord("szeged"))
        assertEquals("A", TextHelper.capitalizeWord("alma"))
        assertEquals("", TextHelper.capitalizeWord(""))
    }

    @Test
    fun emailValidationSetsTheErrorOnlyForABadAddress() {
        // Material text fields need a Material Components theme, so the application context is
        // wrapped in one.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val layout = TextInputLayout(context).apply { addView(EditText(context)) }

        layout.editText!!.setText("nem-email")
        assertFalse(validateEmail(layout))
        assertEquals(context.getString(R.string.error_invalid_email), layout.error)

        layout.error = null
        // An address padded with spaces is still accepted.
        layout.editText!!.setText(" vevo@example.com ")
        assertTrue(validateEmail(layout))
        assertNull(layout.error)
    }
}
