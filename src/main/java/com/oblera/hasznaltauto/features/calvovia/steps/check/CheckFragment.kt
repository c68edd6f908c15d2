/*
 * Renders CheckViewModel's state: a spinner while no answer is in, an error with retry after a
 * failed request, and navigation once the answer is known. The view model outlives the view, so a
 * rebuilt view resumes the current state.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import calvovia.form.DeviceHelper
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.manager.EventTracker
import dagger.hilt.android.AndroidEntryPoint

/**
 * The flow's first step: asks the server whether the signed-in user may post, then moves on to
 * the photos or to the page that says why not (blocked version, forbidden, partner). Without an
 * answer it offers to ask again.
 */
@AndroidEntryPoint
class CheckFragment : Hilt_CheckFragment() {
    /** Set by CheckFragmentMembersInjector. */
    lateinit var analyticsManager: EventTracker

    private val viewModel: CheckViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the flow's state is lost the activity is already finishing; returning null gives
        // the fragment no view and skips all setup below.
        if (DeviceHelper.isFlowLost(requireActivity())) return null
        val root: View = inflater.inflate(R.layout.fragment_calvovia_check, container, false)
        val progress = root.requireViewById<View>(R.id.checkProgress)
        val error = root.requireViewById<View>(R.id.checkError)
        // check itself ignores retry taps while a request runs.
        root.requireViewById<View>(R.id.checkRetry).setOnClickListener { viewModel.check() }
        // CheckNone shows the spinner too, since a check starts at the end of this method.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            progress.visibility = if (state == CheckPending || state == CheckNone) View.VISIBLE else View.GONE
            error.visibility = if (state is BooleanCheckResult && !state.isValid) View.VISIBLE else View.GONE
            // Only final answers navigate; a failed request (BooleanCheckResult false) stays here
            // with the error view and retry.
            if (state == CheckPassed || state == CheckFailed) {
                // The check leaves the back stack: back from the next page leaves the flow.
                findNavController().navigate(
                    viewModel.destination, null,
                    NavOptions.Builder().setPopUpTo(R.id.calvoViaCheckFragment, true).build()
                )
            }
        }
        // A view rebuilt over a running or answered check starts nothing new.
        if (viewModel.state.value == CheckNone) viewModel.check()
        return root
    }
}
