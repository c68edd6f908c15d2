/*
 * Shows the save-search screen in Compose, inside the app theme, for the category given in the
 * fragment's arguments. When no category is present, an error page is shown instead. Both the
 * error button and the screen's close action finish the hosting activity.
 */
package com.oblera.hasznaltauto.features.savesearch.ui.pages

import app.ui.components.ErrorPage
import app.ui.theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SaveSearchFragment : Hilt_SaveSearchFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once when the view is created, from the CATEGORY extra that the activity passes as
        // the graph's start arguments.
        val category: String? = arguments?.getString("CATEGORY")
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    if (category == null) {
                        // Without a category there is nothing to save, so an error page is shown
                        ErrorPage(
                            title = stringResource(2131951866),
                            message = stringResource(2131951729),
                            onButtonClick = {
                                requireActivity().finish()
                            }
                        )
                    } else {
                        SaveSearchScreen(
                            requireActivity(),
                            category,
                            {
                                // Closing finishes the whole activity rather than going back one
                                // page within the graph.
                                requireActivity().finish()
                            }
                        )
                    }
                }
            }
        }
    }
}
