/*
 * Inflates hza_dialog_text_input and builds ScrollFormBinding on its root, checking identity with
 * assertSame, not just presence.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared text-input dialog layout carries the root tag and ids its binding maps. */
@RunWith(RobolectricTestRunner::class)
class ScrollFormBindingTest {

    @Test
    fun bindingFindsTheInputOfItsLayout() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val root = LayoutInflater.from(context).inflate(R.layout.hza_dialog_text_input, null, false)

        val binding = ScrollFormBinding(null, root)

        // The layout's root must itself be the scroll view.
        assertSame(root, binding.scrollView)
        // inputField must be the very EditText inside inputLayout.
        assertSame(binding.inputField, binding.inputLayout.editText)
    }
}
