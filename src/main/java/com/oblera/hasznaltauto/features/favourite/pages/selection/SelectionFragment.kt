/*
 * Lists favourite ads so the user can pick some to compare, and turns view-model states into list
 * contents, toolbar subtitle, refresh spinner and dialogs. A clear-and-reload is requested when
 * the fragment is created, on swipe-to-refresh, and from the empty-state dialog, while row taps
 * toggle selection by ad id. Each LoadedState replaces the list and rebinds the compare button
 * with that state's count and ads. Scrolling close to the bottom calls retryIfFailed on the view
 * model.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

import app.navigation.BaseActivity
import app.navigation.BaseNavigationActivity
import app.binding.SwipeRefreshListBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFragment
import dagger.hilt.android.AndroidEntryPoint
import app.tracking.AnalyticsConstants
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

@AndroidEntryPoint
class SelectionFragment : Hilt_SelectionFragment() {

    private lateinit var binding: SwipeRefreshListBinding
    private lateinit var listAdapter: SelectionAdapter

    private val viewModel: SelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment instance, so the same adapter is reattached if the view is
        // recreated.
        listAdapter = SelectionAdapter { id -> viewModel.toggleSelection(id) }
        // Runs before any view exists; the LiveData keeps the latest state until onViewCreated
        // starts observing.
        viewModel.clearAndReload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_selection, container, false)
        return binding.root
    }

    override fun onResume() {
        (activity as BaseNavigationActivity).configureToolbar(true, true, true)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val baseActivity = activity as BaseActivity
        baseActivity.title = baseActivity.getString(R.string.report_menu)
        // Shows a count of zero until the first LoadedState replaces the subtitle.
        baseActivity.setSubtitle(baseActivity.getString(R.string.selection_title, "0"))

        val layoutManager = LinearLayoutManager(requireContext())
        with(binding.recyclerView) {
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            adapter = listAdapter
            addOnScrollListener(ScrollListener(layoutManager, listAdapter))
        }

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.clearAndReload() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so render
        // does not reach a stale binding.
        viewModel.getUiStateLiveData().observe(viewLifecycleOwner) { render(it) }
    }

    private fun render(state: SelectionState) {
        when (state) {
            SelectionSuccessState -> {
                (activity as BaseActivity).setSubtitle(getString(R.string.saved_ads))
                // The spinner stays on until a LoadedState arrives, since that branch is the only
                // place it is turned off.
                binding.swipeRefreshLayout.isRefreshing = true
            }

            is LoadedState -> {
                // Submits the map's values in insertion order, and the adapter diffs them by ad id
                // against the previous list.
                listAdapter.submitList(state.filteredAds.values.toList())

                binding.swipeRefreshLayout.isRefreshing = false
                binding.recyclerView.visibility = View.VISIBLE

                // The listener is replaced on every LoadedState and captures that state, so a tap
                // uses the most recently rendered count and ads.
                binding.button.setOnClickListener {
                    // Comparison needs at least two ads: a count of 0 or 1 shows a notice, and 2
                    // or more opens the comparison.
                    if (state.selectedCount < 2) {
                        dialogs.Builder(requireActivity())
                            .canceledOnTouchOutside(false)
                            .title(getString(R.string.selection_not_enough_ads))
                            .positiveText(resources.getText(R.string.ok)) { dialog: DialogInterface, _ ->
                                run {
                                    dialog.dismiss()
                                }
                            }
                            .build()
                            .show()
                    } else {
                        parentFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.content_container,
                                ComparisonFragment.newInstance(
                                    state.filteredAds.values.filter { it.selected }
                                        .map { it.ad.id.toString() }.toCollection(ArrayList())
                                )
                            )
                            .addToBackStack("ComparisonFragment")
                            .commit()

                        GlobalTracker.onTrack(
                            AnalyticsTrackModel().trackLink(
                                "favorites_list",
                                "account",
                                "comparison_clicked",
                                AnalyticsConstants.trackType
                            )
                        )
                    }
                }

                (activity as BaseActivity).setSubtitle(
                    getString(
                        R.string.selection_title,
                        state.selectedCount.toString()
                    )
                )
            }

            // Loading and empty states each open a modal dialog that ignores outside taps, and
            // each such state emitted opens a new one.
            SelectionLoadingState -> dialogs.Builder(requireActivity())
                .canceledOnTouchOutside(false)
                .title(getString(R.string.application_loading))
                .positiveText(resources.getText(R.string.ok)) { dialog, _ -> dialog.dismiss() }
                .build()
                .show()

            SelectionEmptyState -> dialogs.Builder(requireActivity())
                .canceledOnTouchOutside(false)
                .title(getString(R.string.affirm_remove_all_favorites))
                .positiveText(resources.getText(R.string.cancel_remove_all_favorites)) { dialog, _ ->
                    viewModel.clearAndReload()
                    // Dismisses only after the reload request, so the empty-state confirmation
                    // always starts a fresh load.
                    dialog.dismiss()
                }
                .build()
                .show()
        }
    }

    internal inner class ScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val listAdapter: SelectionAdapter
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val lastCompletelyVisibleItemPosition =
                layoutManager.findLastCompletelyVisibleItemPosition()

            // Near the end of the list: ask the view model for more
            if (lastCompletelyVisibleItemPosition > listAdapter.itemCount - 3) {
                // Called on every scroll callback while near the end, so the view model can
                // receive many calls in a row.
                viewModel.retryIfFailed()
            }
        }
    }

    companion object
}
