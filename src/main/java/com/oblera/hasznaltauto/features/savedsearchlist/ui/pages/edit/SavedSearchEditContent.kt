/*
 * Connects the fragment to the edit screen by passing the host activity and an up-navigation
 * callback tied to the Compose view.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

class SavedSearchEditContent(private val fragment: SavedSearchEditFragment, private val view: ComposeView) {
    @Composable
    fun renderContent() {
        SavedSearchEditScreen(fragment.requireActivity(), NavigateUpAction(view))
    }
}
