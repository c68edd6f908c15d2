/*
 * Shared dialog button listener that ignores the click, leaving the dialog to just close.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.fullscreen

import android.content.DialogInterface

internal object NoOpClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // do nothing.
    }
}
