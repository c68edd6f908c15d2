/*
 * Lets the user pick ad photos by camera or from device media, through an activity-scoped
 * MediaViewModel. Each button asks for its permission, and the matching grant callback tells the
 * view model. When the view model's selected flow emits a non-empty batch, the fragment stores it
 * and moves to ad details. Back and the toolbar close icon both pop to search, while the menu's
 * skip action opens ad details directly.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.gallery

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.oblera.hasznaltauto.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.MediaSelectionBinding
import kotlinx.coroutines.launch
import permissions.PermissionHandler
import permissions.PermissionUtils
import util.Analytics
import util.AppConfig

@AndroidEntryPoint
class MediaSelectionFragment : Hilt_MediaSelectionFragment() {
	/**
	 * Shared with the host activity, so other fragments of the same activity see this selection
	 * state.
	 */
	private val viewModel: MediaViewModel by activityViewModels()

	private val cameraPermission = PermissionHandler(Manifest.permission.CAMERA) {
		viewModel.onCameraGranted()
	}
	private val cameraLauncher = PermissionUtils.register(this, cameraPermission)

	/**
	 * On API 33 (TIRAMISU) and above this asks for READ_MEDIA_IMAGES; on API 32 and below it asks
	 * for READ_EXTERNAL_STORAGE.
	 */
	private val mediaPermission = PermissionHandler(
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			Manifest.permission.READ_MEDIA_IMAGES
		else
			Manifest.permission.READ_EXTERNAL_STORAGE
	) {
		viewModel.onMediaGranted()
	}
	private val mediaLauncher = PermissionUtils.register(this, mediaPermission)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// Overrides system back so it pops to search instead of going to the previous back-stack
		// entry.
		requireActivity().onBackPressedDispatcher.addCallback(this) {
			this@MediaSelectionFragment.findNavController().navigate(R.id.action_pop_to_search)
			isEnabled = true
		}

		// The collector is launched before loadMedia, and repeatOnLifecycle stops it below STARTED
		// and restarts it on the next start.
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.selectedFlow().collect {
					// Empty batches are ignored; only a non-empty one is saved and triggers
					// navigation.
					if (it.items().isNotEmpty()) {
						viewModel.addSelected(it.items())
						this@MediaSelectionFragment.findNavController().navigate(R.id.action_media_selection_to_ad_details)
					}
				}
			}
		}
		viewModel.loadMedia()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.media_selection_menu, menu)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Returning null leaves the fragment without a view, so no toolbar is set and no UI-state
		// observer is attached.
		if (AppConfig.shouldRedirect(requireActivity()))
			return null

		val binding = MediaSelectionBinding.inflate(layoutInflater)

		(activity as AppCompatActivity).setSupportActionBar(binding.toolbarLayout.toolbar)
		(activity as AppCompatActivity).supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setHomeButtonEnabled(true)
			setHomeAsUpIndicator(R.drawable.ic_close)
			title = (activity as AppCompatActivity).getString(R.string.ai_toolbar_title)
		}

		// Each state emission sets the button listeners again and updates the status text.
		viewModel.uiState().observe(viewLifecycleOwner) {
			binding.content.apply {
				cameraButton.setOnClickListener {
					PermissionUtils.request(this@MediaSelectionFragment, cameraPermission, cameraLauncher)
				}
				mediaButton.setOnClickListener {
					PermissionUtils.request(this@MediaSelectionFragment, mediaPermission, mediaLauncher)
				}
				statusText.text = it.text()
			}
		}

		return binding.root
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.skip -> {
				Analytics.logEvent("ad_insertion_skip_clicked")
				// Skip uses its own action to ad details, without adding any selection.
				findNavController().navigate(R.id.action_media_selection_to_ad_details_skip)
				true
			}

			android.R.id.home -> {
				// The close icon from the action bar setup sends the user to search, as the back
				// callback does.
				this@MediaSelectionFragment.findNavController().navigate(R.id.action_pop_to_search)
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onResume() {
		super.onResume()
		// Logged on every resume, so coming back to this screen logs it again.
		Analytics.logScreenView("ad_insertion_form_viewed")
	}
}
