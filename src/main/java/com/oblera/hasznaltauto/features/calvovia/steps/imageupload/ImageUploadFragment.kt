/*
 * Shows a full-screen progress view while an ad is submitted, then switches it to a success or
 * error state when the shared view model reports the outcome. onCreate calls submitAd and then
 * reset before any view exists. onCreateView then observes submitLiveData; because LiveData hands
 * its latest value to a newly active observer, an outcome posted earlier is still shown. The view
 * model is scoped to the activity, so the activity's other fragments share the same instance. Back
 * handling is layered: a one-shot callback from onCreate is later outranked by a callback added
 * for each outcome, which leads to the search screen.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.imageupload

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.binding.LoadingStateBinding
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import analytics.AnalyticsTracker
import calvovia.form.DeviceHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ImageUploadFragment : Hilt_ImageUploadFragment() {
    private val viewModel: ImageUploadViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // When DeviceHelper reports the flow lost, no view is created and no observer is set up.
        if (DeviceHelper.isFlowLost(requireActivity())) return null

        val binding = LoadingStateBinding.inflate(layoutInflater)
        showIdleState(binding)
        binding.actionButton.setOnClickListener { onCloseClicked(it) }
        viewModel.submitLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                ImageUploadReady -> showProcessingState(binding)
                ImageUploadEmpty -> {
                    showErrorState(binding)
                    // Tracked on each delivery of the error event, including redelivery to a
                    // recreated view.
                    AnalyticsTracker().track("ad_insertion_image_upload_error")
                }
            }
            // Added inside the observer, so each delivered event registers another callback. The
            // dispatcher runs the most recently added enabled callback, so this one outranks the
            // onCreate callback. It stays enabled, so every later back press navigates up to the
            // non-advanced search screen.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                requireActivity()
                    .navigateUpTo(
                        SearchActivity.createIntent(
                            requireContext(),
                            advanced = false,
                        ),
                    )
                isEnabled = true
            }
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Consumes the first back press and then disables itself, letting later presses through
        // unless an outcome callback has been added.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            isEnabled = false
        }

        // Runs on every onCreate, before the observer in onCreateView exists.
        viewModel.submitAd()
        viewModel.reset()
    }

    private fun onCloseClicked(view: View) {
        // NEW_TASK with CLEAR_TASK drops the existing task, so going back from MyAdsActivity does
        // not return to this flow.
        startActivity(Intent(context, MyAdsActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity?.finish()
    }

    /**
     * Only the error state shows closeImage.
     */
    private fun showErrorState(binding: LoadingStateBinding) {
        binding.progressBar.visibility = View.GONE
        binding.iconImage.visibility = View.VISIBLE
        binding.messageText.text = getString(R.string.ad_insertion_image_upload_error_message)
        binding.titleText.text = getString(R.string.ad_insertion_image_upload_error_title)
        binding.actionButton.visibility = View.VISIBLE
        binding.closeImage.visibility = View.VISIBLE
    }

    /**
     * The icon is hidden with INVISIBLE, which keeps its space, while the action button and close
     * image are GONE.
     */
    private fun showIdleState(binding: LoadingStateBinding) {
        binding.progressBar.visibility = View.VISIBLE
        binding.iconImage.visibility = View.INVISIBLE
        binding.messageText.text = getString(R.string.ad_insertion_image_upload_progress_message)
        binding.titleText.text = getString(R.string.ad_insertion_image_upload_processing)
        binding.actionButton.visibility = View.GONE
        binding.closeImage.visibility = View.GONE
    }

    /**
     * Like the error state, but with the success title and closeImage hidden.
     */
    private fun showProcessingState(binding: LoadingStateBinding) {
        binding.progressBar.visibility = View.GONE
        binding.iconImage.visibility = View.VISIBLE
        binding.messageText.text = getString(R.string.ad_insertion_image_upload_error_message)
        binding.titleText.text = getString(R.string.ad_insertion_image_upload_success_title)
        binding.actionButton.visibility = View.VISIBLE
        binding.closeImage.visibility = View.GONE
    }
}
