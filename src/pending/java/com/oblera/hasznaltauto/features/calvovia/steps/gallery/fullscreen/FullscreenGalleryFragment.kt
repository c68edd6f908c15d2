/*
 * Shows the gallery's photos one per page in a swipeable pager, with a toolbar, a delete action
 * and unlocked rotation. Data comes from the activity-scoped GalleryViewModel. Its events LiveData
 * pushes photo lists into the adapter, its title LiveData sets the toolbar, and page changes are
 * reported back through onPageSelected. The delete item only opens the confirmation dialog, which
 * deletes through the same view model.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery.fullscreen

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.MaterialToolbar
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.base.viewmodel.ViewModelFactory
import com.oblera.hasznaltauto.features.calvovia.CalvoViaActivity
import com.oblera.hasznaltauto.features.calvovia.util.CalvoViaChecker
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.GalleryViewModel
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.PhotosEvent
import javax.inject.Inject

class FullscreenGalleryFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: GalleryViewModel
    private lateinit var adapter: FullscreenPhotoAdapter

    override fun onResume() {
        // Rotation is free only while this screen is resumed, because onPause forces portrait
        // again before leaving.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the delete item never appears.
        setHasOptionsMenu(true)
        (requireActivity() as CalvoViaActivity).getComponent().inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GalleryViewModel::class.java)
        adapter = FullscreenPhotoAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null gives the fragment no view, so onViewCreated does not run and no pager,
        // observers or toolbar are set up.
        if (CalvoViaChecker.shouldSkipView(requireActivity())) return null
        return inflater.inflate(R.layout.fragment_ai_media_fullscreen, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ai_delete, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // Jump to the selected photo once the pager has laid out its pages
        requireView().findViewById<ViewPager2>(R.id.viewPager).post {
            requireView().findViewById<ViewPager2>(R.id.viewPager)
                .setCurrentItem(viewModel.currentPosition, false)
            // Registered only after the jump, so the callback is not yet attached when the initial
            // setCurrentItem fires. The events observer reports the starting position instead.
            requireView().findViewById<ViewPager2>(R.id.viewPager)
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        viewModel.onPageSelected(position, requireContext())
                    }
                })
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is PhotosEvent -> {
                    adapter.setPhotos(it.photos)
                    // Each arriving list re-reports the stored position, so the view model is
                    // updated for the shown page even when no swipe follows.
                    viewModel.onPageSelected(viewModel.currentPosition, requireContext())
                }
            }
        }

        viewModel.title.observe(viewLifecycleOwner) {
            // The title text comes entirely from the view model; this screen only displays it.
            requireView().findViewById<MaterialToolbar>(R.id.toolbar).title = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow enabled in setupToolbar returns to the previous destination.
            android.R.id.home -> findNavController().navigateUp()
            // Deletion goes through the confirmation dialog; this screen never deletes directly.
            R.id.action_remove -> findNavController().navigate(
                R.id.action_fullscreenGalleryFragment_to_deletePhotoDialogFragment
            )
            else -> return super.onOptionsItemSelected(item)
        }
        // True marks the item handled for both the home and delete cases.
        return true
    }

    override fun onPause() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onPause()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).apply {
            // Making the layout's toolbar the activity's action bar is what routes menu and
            // up-arrow taps into onOptionsItemSelected.
            setSupportActionBar(requireView().findViewById(R.id.toolbar))
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }
}
