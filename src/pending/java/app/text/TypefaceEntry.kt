/*
 * Captures a state's value at creation and links to an earlier entry. isUnchanged compares each
 * link's captured value against its state by identity.
 */
package app.text

import android.graphics.Typeface
import androidx.compose.runtime.State

private class TypefaceEntry(
    private val state: State<Any?>,
    private val previous: TypefaceEntry?,
) {
    private val value = state.value

    fun getTypeface(): Typeface = value as Typeface

    fun isUnchanged(): Boolean =
        state.value !== value ||
            (
                previous != null &&
                    previous.isUnchanged()
            )
}
