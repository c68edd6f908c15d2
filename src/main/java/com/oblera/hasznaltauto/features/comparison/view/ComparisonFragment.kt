/*
 * Displays a comparison of ads whose IDs arrive through the fragment arguments. newInstance stores
 * the IDs, and onCreate passes them to ComparisonViewModel, builds both adapters and requests
 * loading. onViewCreated places the filter switch row above the comparison rows in one
 * RecyclerView. Each uiState emission goes to applyState, which switches between the progress
 * indicator, the list and an error dialog. Both adapters exist before any view, so the observer
 * registered in onViewCreated can always reach them.
 */
package com.oblera.hasznaltauto.features.comparison.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.BaseActivity
import app.navigation.BaseNavigationActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.manager.EventTracker
import app.comparison2.ComparisonViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AbstractProgressListBinding
import javax.inject.Inject
import app.tracking.AnalyticsConstants
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

@AndroidEntryPoint
class ComparisonFragment : Hilt_ComparisonFragment() {
    companion object {
        private const val COMPARISON_AD_ID_LIST = "COMPARISON_AD_ID_LIST"

        /**
         * IDs are stored as a String array, which onCreate turns back into a list.
         */
        fun newInstance(adIdList: List<String>): ComparisonFragment {
            return ComparisonFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(COMPARISON_AD_ID_LIST, adIdList.toTypedArray())
                }
            }
        }
    }

    private val viewModel by viewModels<ComparisonViewModel>()

    @Inject
    lateinit var analyticsManager: EventTracker

    /**
     * Set in onCreateView, and applyState reads it, so states must only be applied after the view
     * exists.
     */
    private lateinit var binding: AbstractProgressListBinding
    private lateinit var listAdapter: ComparisonAdapter
    private lateinit var switchAdapter: FilterAdapter

    private fun applyState(state: ComparisonState) {
        when (state) {
            // Hides both the progress indicator and the list. The dialog cannot be cancelled, so
            // its OK button, which reloads, is the only way to close it.
            ComparisonEmptyState -> {
                with(activity as BaseActivity) {
                    setSubtitle(null)
                }
                with(binding) {
                    progressIndicator.isVisible = false
                    recyclerView.isVisible = false
                }
                MaterialAlertDialogBuilder(requireActivity())
                    .setCancelable(false)
                    .setMessage(getString(R.string.comparisonRemoveError))
                    .setPositiveButton(resources.getText(R.string.ok)) { dialog, which ->
                        onClearDialogConfirmed(dialog, which)
                    }
                    .create().show()
            }
            ComparisonLoadingState -> {
                with(activity as BaseActivity) {
                    setSubtitle(getString(R.string.comparisonTitleLoading))
                }
                with(binding) {
                    progressIndicator.isVisible = true
                    recyclerView.isVisible = false
                }
            }
            is Loaded -> {
                with(activity as BaseActivity) {
                    setSubtitle(null)
                }
                with(binding) {
                    progressIndicator.isVisible = false
                    recyclerView.isVisible = true
                }
                // The switch state is pushed together with the rows so the toggle matches the
                // filter the view model applied.
                listAdapter.submitList(state.comparisonList)
                switchAdapter.isChecked = state.isSameFiltered
            }
        }
    }

    /**
     * Asks the view model to load again, then closes the dialog.
     */
    private fun onClearDialogConfirmed(dialog: DialogInterface, which: Int) {
        viewModel.loadDiffGroups()
        dialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the view model keeps its current ID list, and loading is still
        // requested below.
        arguments?.getStringArray(COMPARISON_AD_ID_LIST)
            ?.toList()
            ?.let { viewModel.setAdIdList(it) }

        // The callback gets the new switch value: true turns on the differences-only filter and is
        // tracked as comparison_hide_differences, false as comparison_show_differences.
        switchAdapter = FilterAdapter {
            viewModel.setOnlyDifferences(it)
            val s = if (it) "comparison_hide_differences" else "comparison_show_differences"
            GlobalTracker.track(
                AnalyticsTrackModel().trackLink(
                    "comparison_page",
                    "account",
                    s,
                    AnalyticsConstants.LINK
                )
            )
        }
        listAdapter = ComparisonAdapter()

        // Runs on every creation, including recreation after configuration changes.
        viewModel.loadDiffGroups()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comparison,
            container,
            false,
        )
        return binding.root
    }

    /**
     * The toolbar is configured before super.onResume, and ad_compared is tracked on each resume,
     * not once per fragment.
     */
    override fun onResume() {
        (activity as BaseNavigationActivity).configureToolbar(
            true,
            true,
            true,
        )
        super.onResume()
        analyticsManager.trackEvent("ad_compared")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).let { activity ->
            activity.setTitle(activity.getString(R.string.ad_attribute_comparison))
            activity.setSubtitle(null)
        }

        val manager = LinearLayoutManager(
            requireContext(),
        )
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = manager
            // Order matters: the switch row comes first, above the comparison rows.
            adapter = ConcatAdapter(
                switchAdapter,
                listAdapter,
            )
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL,
                )
            )
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed and go to the new
        // binding after recreation.
        viewModel.uiState.observe(viewLifecycleOwner) { applyState(it) }
    }
}
