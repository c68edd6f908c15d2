/*
 * Exercises CheckBoxType and TriStateFilterView under Robolectric. Each row gets a Brick giving
 * its key and optional index and reports every change to a SearchParams observer. The tri-state
 * row also writes into the shared SearchParams store under its form name. Recorder keeps every key
 * and value it is told, so each assertion reads the last change after a click.
 */
package com.oblera.hasznaltauto.view.searchformtype

import android.view.ContextThemeWrapper
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.search.Brick
import com.oblera.hasznaltauto.enums.ViewTypeEnum
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamEntry
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Form rows turn taps into search parameters (J05): a switch row with an index keeps a map of
 * checked indexes, a plain one 1/0; the exclude/only row cycles "0", "1" and none.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFormViewsTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * Flattens both callback shapes, the batch and the single change, into one ordered list of key
     * and value pairs.
     */
    private class Recorder : SearchParams.SearchParamsObserver {
        val changes = mutableListOf<Pair<String, Any?>>()
        override fun onParamsChanged(vararg entries: SearchParamEntry) {
            entries.forEach { changes += it.key to it.value }
        }
        override fun onParamChanged(key: String, value: Any?) {
            changes += key to value
        }
    }

    @Test
    fun switchRowsWriteAMapOfIndexesOrOneAndZero() {
        val recorder = Recorder()
        val indexed = CheckBoxType(context, "form_switch")
        indexed.setListener(recorder)
        // The third Brick value "12" is the index, so this row writes a map keyed by it under
        // "felszereltseg" instead of a plain number.
        indexed.setBrick(Brick("felszereltseg", "Klíma", "12", ViewTypeEnum.switchItem))
        indexed.performClick()
        // The first click checks the row and adds "12" to 1. The second unchecks it and removes
        // that entry, leaving an empty map rather than no value.
        assertEquals("felszereltseg" to mapOf("12" to 1), recorder.changes.last())
        indexed.performClick()
        assertEquals("felszereltseg" to emptyMap<String, Int>(), recorder.changes.last())

        val plain = CheckBoxType(context, "form_switch")
        plain.setListener(recorder)
        // A null index makes this a plain switch, whose value is 1 when checked and 0 when
        // unchecked.
        plain.setBrick(Brick("garancia", "Garanciával", null, ViewTypeEnum.switchItem))
        plain.performClick()
        assertEquals("garancia" to 1, recorder.changes.last())
        plain.performClick()
        assertEquals("garancia" to 0, recorder.changes.last())
    }

    @Test
    fun excludeOrOnlyRowCyclesItsValue() {
        val recorder = Recorder()
        val row = TriStateFilterView(context, "form_tristate")
        row.setListener(recorder)
        row.setBrick(Brick("serult", "Sérült", null, ViewTypeEnum.threeStateSwitch))
        // The non-null assertion fails the test at once if the row's layout lacks either button.
        val exclude = row.findViewById<ImageButton>(R.id.exclude_button)!!
        val only = row.findViewById<ImageButton>(R.id.solely_button)!!

        // The cycle is: exclude gives "0", only gives "1", and a second tap on the already active
        // only button clears the value to null.
        exclude.performClick()
        assertEquals("serult" to "0", recorder.changes.last())
        // The row also stores the value in SearchParams under its form name, not just in the
        // observer.
        assertEquals("0", SearchParams.getParam("form_tristate", "serult"))
        only.performClick()
        assertEquals("serult" to "1", recorder.changes.last())
        only.performClick()
        assertEquals("serult" to null, recorder.changes.last())
        // After the clearing tap the store has no value for the key either.
        assertNull(SearchParams.getParam("form_tristate", "serult"))
    }
}
