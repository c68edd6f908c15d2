/*
 * Shows the gallery's images full screen in a swipeable pager, with a toolbar that serves as the
 * action bar. The activity-scoped GalleryViewModel holds the shared state: pendingImages feed the
 * GalleryAdapter, uiState sets the toolbar title, and the selected index is restored into the
 * pager and then updated on each swipe. The menu items navigate up or open the delete-photo
 * dialog. Rotation is unlocked only between onStart and onStop.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComparisonPagerBinding
import calvovia.form.DeviceHelper

@AndroidEntryPoint
class FullscreenGalleryFragment : Hilt_FullscreenGalleryFragment() {
    /**
     * Scoped to the activity, so fragments in the same activity share one instance and see the
     * same selected index and images.
     */
    private val viewModel by activityViewModels<GalleryViewModel>()
    private lateinit var adapter: GalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built once per fragment instance rather than per view, so it keeps its item list when
        // the view is recreated.
        adapter = GalleryAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When DeviceHelper.isFlowLost returns true, no view is built and none of the observers
        // below are registered.
        if (DeviceHelper.isFlowLost(requireActivity())) return null
        val binding = ComparisonPagerBinding.inflate(layoutInflater)

        with(activity as AppCompatActivity) {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }

        binding.pager.apply {
            // The label is needed because inside apply a bare adapter would name the pager's own
            // property.
            adapter = this@FullscreenGalleryFragment.adapter
            // Restore the selected page once the pager is laid out, then track page changes
            post {
                setCurrentItem(viewModel.selectedIndex.value, false)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        viewModel.setSelectedIndex(position)
                    }
                })
            }
        }

        // Each emission replaces the whole list, and only the uri strings are passed on, so the
        // adapter diffs by path.
        viewModel.pendingImages.asLiveData().observe(viewLifecycleOwner) { images ->
            adapter.submitImages(images.map { it.uri.toString() })
        }

        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { title ->
            binding.toolbar.title = title
        }

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fullscreen_gallery, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            findNavController().navigateUp()
            true
        }
        R.id.send_mail -> {
            findNavController().navigate(R.id.action_fullscreenGalleryFragment_to_deletePhotoDialogFragment)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        // Set before super so the change applies as the fragment becomes visible; onStop returns
        // the activity to portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        super.onStart()
    }

    override fun onStop() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onStop()
    }
}
