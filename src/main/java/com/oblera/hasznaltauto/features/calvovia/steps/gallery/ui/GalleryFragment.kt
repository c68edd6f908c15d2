/*
 * Hosts the main gallery step as a Compose screen and takes over the system back button. onCreate
 * registers a back callback that navigates to the introduction and then finishes the activity.
 * onCreateView composes GalleryScreen inside AppTheme, but only when DeviceHelper.isFlowLost
 * returns false for the host activity.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.theme.AppTheme
import calvovia.form.DeviceHelper

@AndroidEntryPoint
class GalleryFragment : Hilt_GalleryFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the lifecycle owner means the callback only intercepts back
        // presses while the fragment is started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // Inside the callback, findNavController resolves to the Fragment extension, so it
            // uses this fragment's navigation graph.
            findNavController().navigate(R.id.action_gallery_to_introduction)
            requireActivity().finish() // the action pops the whole graph: leave the flow
            // Keeps the callback enabled, so every later back press is caught here instead of
            // reaching the default handling.
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        if (DeviceHelper.isFlowLost(requireActivity())) {
            // Returns an empty view, so GalleryScreen is never composed.
            ComposeView(requireContext())
        } else {
            ComposeView(requireContext()).apply {
                setContent {
                    AppTheme {
                        GalleryScreen(requireActivity(), findNavController())
                    }
                }
            }
        }
}
