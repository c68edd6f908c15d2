/*
 * Shows an ad's slideshow, images and documents as pages of a ViewPager2, with a tab bar kept in
 * step with the pager. The content comes from an activity-scoped view model, which also holds the
 * current page so it can be restored when the content is drawn again. Back and toolbar Up both
 * force portrait orientation before navigating up.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.GalleryBinding
import app.textutil.NetworkMonitor
import ui.GalleryItem
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.view.GalleryItemType
import com.oblera.hasznaltauto.view.GalleryTabBar
import javax.inject.Inject
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class FullscreenGalleryFragment : Hilt_FullscreenGalleryFragment() {

    @Inject
    lateinit var settingsManager: LocalSettings

    private lateinit var binding: GalleryBinding

    private val viewModel: FullscreenGalleryViewModel by activityViewModels()

    private var isTablet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        // HD images are allowed unless the setting restricts them to Wi-Fi and Wi-Fi is not connected
        isTablet = !settingsManager.isWifiHdEnabled || NetworkMonitor.isWifiConnected(requireContext())

        // Handle back button
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) {
            // Does the same as the Up handling in onOptionsItemSelected, so both exits leave the
            // activity in portrait.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = GalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Only Content states are drawn; any other state leaves the current pages unchanged.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state is UiState.Content) {
                renderState(state, binding)
            }
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
    }

    private fun renderState(state: UiState.Content, binding: GalleryBinding) {
        // The ad must offer HD and the network check must allow it. For example, an ad with hasHd
        // true, the Wi-Fi-only setting on and no Wi-Fi gives false, so normal images are used.
        val isHd = state.ad.hasHd && isTablet

        // items and pages are built in parallel so that tab index and pager position match. An ad
        // with a slideshow and three images gives position 0 for the slideshow and 1 to 3 for the
        // images, with documents after those.
        val items = mutableListOf<GalleryItem>()
        val pages = mutableListOf<SlideItem>()

        state.ad.slideshow?.let {
            items.add(GalleryItem(GalleryItemType.Slideshow))
            pages.add(SlideshowSlideItem(it))
        }

        state.ad.images?.forEach { image ->
            items.add(
                GalleryItem(
                    if (isHd)
                        GalleryItemType.HdImage
                    else
                        GalleryItemType.Image
                )
            )
            pages.add(
                UrlSlideItem(
                    image.getProperImage(isHd)
                )
            )
        }

        state.ad.documents?.forEach { image ->
            items.add(GalleryItem(GalleryItemType.Document))
            // Documents always ask for the HD-flagged image, whatever the ad or network allows.
            pages.add(UrlSlideItem(image.getProperImage(true)))
        }

        binding.tabBar.items = items
        // Tab taps move the pager, and the page callback below moves the tab bar back, keeping the
        // two in sync both ways.
        binding.tabBar.listener = (object : GalleryTabBar.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                binding.pager.currentItem = position
            }
        })

        binding.pager.adapter = SlideshowAdapter(
            state.ad.id,
            viewModel.currentPage.value == 0
        ).also {
            it.submitList(pages)
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabBar.current = position
                // Saved in the activity-scoped view model so the setCurrentItem call below
                // restores it when the content is drawn again.
                viewModel.setCurrentPage(position)
                binding.title.text = PositionLabelFormatter.formatPosition(binding.tabBar.getPositionWithinType())
            }
        })
        // Jumps without animation; with no saved page it opens the first page.
        binding.pager.setCurrentItem(viewModel.currentPage.value ?: 0, false)

        // For example, a slideshow plus images gives two types and shows the divider; images alone
        // hide it.
        binding.divider.visibility =
            if (items.groupBy { it.type }.size > 1) View.VISIBLE else View.GONE
    }
}
