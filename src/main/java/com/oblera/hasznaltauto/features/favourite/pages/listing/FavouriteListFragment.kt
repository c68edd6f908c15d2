/*
 * Shows the signed-in account's favourite ads in a paged list and switches the screen between
 * loading, list, empty and error views as the view model's uiState changes. The adapter is built
 * once in onCreate with three callbacks: open the ad, remove it and track the unsave, or edit its
 * parking comment in a dialog. Its currentList is used in two places: the toolbar comparison view
 * checks it for enough usable ads, and the observer compares it with each new list before
 * tracking. Every resume refreshes the list, and scrolling near the end asks for more.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing

import storage.DataStore
import dialogs.ParkingCommentDialog
import analytics.FavouriteListTracking
import app.navigation.BaseActivity
import app.navigation.BaseNavigationActivity
import app.binding.AbstractFavouritesBinding
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.EmptyTrackParams
import app.tracking.FavouriteAdTrackModel
import app.tracking.GlobalTracker
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionFragment
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.manager.EventTracker
import com.oblera.hasznaltauto.manager.LocalSettings
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FavouriteListFragment : Hilt_FavouriteListFragment() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: LocalSettings

    @Inject
    lateinit var analyticsManager: EventTracker

    /**
     * Created in onCreate rather than with the view, so it and its currentList outlive view
     * recreation.
     */
    private lateinit var listAdapter: FavouriteAdapter
    private var _binding: AbstractFavouritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!
    val viewModel: FavouriteViewModel by viewModels()
    /**
     * Stays null until onCreateOptionsMenu finds a FrameLayout action view, so the observer
     * touches it only through safe calls and leaves it alone for states that arrive earlier.
     */
    private var favouriteMenuView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BaseNavigationActivity).configureToolbar(false, false, true)

        setHasOptionsMenu(true)

        // Callbacks are, in order, item click, remove and comment edit; the comment dialog uses
        // the edit title when the ad already has a comment.
        listAdapter = FavouriteAdapter(
            { item -> startActivity(AdViewActivity.newIntent(requireContext(), item.ad.id)) },
            { item -> viewModel.removeFavourite(item.ad.id).also { trackUnsave(item.ad.id) } },
            { item ->
                ParkingCommentDialog.show(
                    act = requireActivity(),
                    title = getString(if (item.ad.parkingComment != null) R.string.edit_parking_comment_title else R.string.parking_comment_title),
                    hint = getString(R.string.parking_comment_hint),
                    parkingComment = item.ad.parkingComment,
                    maxCommentLength = 300,
                    onSave = { comment -> viewModel.saveComment(item.ad.id, comment) }
                )
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fav_menu, menu)

        // Setup favorite menu item with custom action view
        val favoriteItem = menu.findItem(R.id.favorite_item)
        // The comparison click is wired only when the action view is a FrameLayout; any other view
        // type leaves comparison unreachable and favouriteMenuView null.
        favoriteItem?.actionView?.let { actionView ->
            (actionView as? FrameLayout)?.apply {
                setOnClickListener { openComparison() }
                favouriteMenuView = this
            }
        }
    }

    private fun openComparison() {
        // A null isDeleted counts as not deleted, so only an explicit true excludes an ad. For
        // example, three items with one deleted and one placeholder leave one valid item, which
        // opens the dialog below.
        val validItems = listAdapter.currentList.filter { it.ad.isDeleted != true && !it.isPlaceholder }

        // Comparing needs at least two real ads, so with fewer the user is offered a search
        // instead.
        if (validItems.size < 2) {
            val dialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.favourites_comparison_dialog_title))
                .setMessage(getString(R.string.favourites_comparison_full_message))
                .setPositiveButton(resources.getText(R.string.search)) { dialog, _ ->
                    startActivity(SearchActivity.createIntent(requireContext(), false))
                    dialog.dismiss()
                }.create()

            dialog.show()
        } else {
            GlobalTracker.onTrack(
                AnalyticsTrackModel().trackLink(
                    "favorites_list",
                    "account",
                    "comparison_icon_clicked",
                    EmptyTrackParams
                )
            )

            // Added to the back stack so that back returns to this list, whose onResume then
            // refreshes it.
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.content_container, SelectionFragment())
                .addToBackStack(SelectionFragment::class.simpleName)
                .commit()
        }
    }

    private fun trackUnsave(adId: Long) {
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackLink(
                "favorites_list",
                "account",
                "favourite_ad_unsave",
                FavouriteAdTrackModel(
                    adId.toString(),
                    SessionManager2.getInstance().accountId
                )
            )
        )
    }

    private fun trackFavouriteList(ads: List<FavouriteAd>) {
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackView(
                "favorites_list",
                "account",
                FavouriteListTracking.buildParams(
                    accountId = SessionManager2.getInstance().accountId,
                    listName = "favourite_ads",
                    ads = ads
                )
            )
        )
    }

    /**
     * The flag is cleared right after showing, so later success states skip the hint while
     * firstComparison stays false.
     */
    private fun showTapTarget(v: View) {
        TapTargetView.showFor(requireActivity(),
            TapTarget.forView(v, getString(R.string.favourites_comparison_dialog_title), getString(R.string.favourites_first_comparison_message))
                .textTypeface(Typeface.DEFAULT_BOLD)
                .outerCircleColor(R.color.color_white)
                .targetCircleColor(R.color.colorPrimary)
                .titleTextColor(R.color.color_white)
                .descriptionTextColor(R.color.color_white)
                .outerCircleAlpha(1f))

        settingsManager.firstComparison = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favourite_list, container, false)
        // Hands the view model to the layout's binding expressions.
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // Treats the toolbar home button as a back press.
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        // Runs on every resume, including a return from the ad view or comparison screen, so the
        // list is reloaded each time it becomes visible.
        viewModel.refresh()
        super.onResume()
        analyticsManager.trackEventWithParams("view_favorites")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).setTitle(R.string.favourites_page_title)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = listAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // This fires on every scroll callback while near the end, not once. With
                    // itemCount 20 it calls loadMore while the last fully visible position is 18
                    // or 19.
                    val lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItem > listAdapter.itemCount - 3) {
                        viewModel.loadMore()
                    }
                }
            })
        }

        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        // Bound to viewLifecycleOwner, so updates stop at onDestroyView, before binding is
        // cleared.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                FavouriteListLoadingState -> {
                    (activity as BaseActivity).setSubtitle(getString(R.string.filter_loading_title))
                    binding.refreshLayout.isRefreshing = true
                    // Comparison is blocked while loading, because currentList may be stale.
                    favouriteMenuView?.isEnabled = false
                }
                is SuccessState -> {
                    (activity as BaseActivity).setSubtitle(getString(
                        R.string.favourites_page_title_with_amount,
                        state.total.toString()
                    ))

                    // Set comparison ignores order and duplicates. Going from {1,2} to {1,2,3}
                    // after loadMore is tracked, but the same ids in a new order are not.
                    val currentIds = listAdapter.currentList.map { it.ad.id }.toSet()
                    val newIds = state.ads.map { it.ad.id }.toSet()

                    // Track the list only when its ads changed
                    if (currentIds != newIds) {
                        trackFavouriteList(state.ads)
                    }

                    // currentList is read before this call, so the id check compares the old list
                    // with the new one.
                    listAdapter.submitList(state.ads)
                    binding.refreshLayout.isRefreshing = false
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyGroup.visibility = View.GONE
                    binding.contentGroup.visibility = View.VISIBLE

                    // The card's actions are usable only when at least one listed ad is explicitly
                    // deleted; otherwise the card is dimmed and made unclickable.
                    val hasDeletedItem = state.ads.any { it.ad.isDeleted == true }
                    if (hasDeletedItem) {
                        enableActions()
                    } else {
                        disableActions()
                    }

                    // Enable and show tap target only when we have data
                    favouriteMenuView?.let { menuView ->
                        menuView.isEnabled = true

                        val validItems = state.ads.filter { it.ad.isDeleted != true && !it.isPlaceholder }
                        // Applies the same valid-ad filter as openComparison, so the hint appears
                        // only when comparison would actually open.
                        if (validItems.size >= 2 && settingsManager.firstComparison) {
                            showTapTarget(menuView)
                        }
                    }
                }
                // hideLoading hides every group first, then the empty group alone is shown.
                FavouriteListEmptyState -> {
                    hideLoading()
                    binding.emptyGroup.visibility = View.VISIBLE
                }
                // The dialog cannot be cancelled, so retry, which refreshes, is the only way out.
                // Each error state emitted shows a new dialog.
                FavouriteListErrorState -> {
                    hideLoading()
                    val buttonText = resources.getText(R.string.retry)
                    val dialog = MaterialAlertDialogBuilder(requireActivity())
                        .setCancelable(false)
                        .setMessage(getString(R.string.universal_error_message))
                        .setPositiveButton(buttonText) { dialog, _ ->
                            viewModel.refresh()
                            dialog.dismiss()
                        }.create()

                    dialog.show()
                }
            }
        }
    }

    private fun disableActions() {
        // Keeps the card in place but ignores taps, while dimming its text and icon to show the
        // disabled state.
        binding.cardView.isClickable = false
        binding.refreshText.alpha = 0.38f
        binding.refreshIcon.alpha = 0.38f
    }

    private fun enableActions() {
        // Restores taps and full opacity, undoing disableActions.
        binding.cardView.isClickable = true
        binding.refreshText.alpha = 1f
        binding.refreshIcon.alpha = 1f
    }

    /**
     * Shared by the empty and error states: it clears the subtitle and spinner and hides the list,
     * empty and content groups so the caller can show only what it needs.
     */
    private fun hideLoading() {
        (activity as BaseActivity).setSubtitle(null)
        binding.refreshLayout.isRefreshing = false
        binding.recyclerView.visibility = View.GONE
        binding.emptyGroup.visibility = View.GONE
        binding.contentGroup.visibility = View.GONE
    }

    companion object
}
