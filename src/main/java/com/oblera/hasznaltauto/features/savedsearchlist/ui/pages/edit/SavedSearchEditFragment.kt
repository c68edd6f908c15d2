/*
 * Hosts the saved-search edit screen in a Compose view built in onCreateView and wrapped in the
 * app theme. The content receives both this fragment and that view, and the view is later used to
 * find the nav controller.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.ui.pages.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme

@AndroidEntryPoint
class SavedSearchEditFragment : Hilt_SavedSearchEditFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context).apply {
            setContent {
                AppTheme {
                    // Here `this` is the ComposeView from apply, not the fragment, so
                    // NavigateUpAction navigates from the view's own nav controller.
                    SavedSearchEditContent(this@SavedSearchEditFragment, this).renderContent()
                }
            }
        }
        return view
    }
}
