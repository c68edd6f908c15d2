/*
 * Wraps upward navigation as a plain function value, looking up the nav controller from the given
 * view on each call.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation

class NavigateUpAction(private val view: ComposeView) : () -> Unit {
    private fun navigateUp() {
        Navigation.findNavController(view).navigateUp()
    }

    override fun invoke() = navigateUp()
}
