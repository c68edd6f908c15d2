/*
 * Shows a blocking screen whose only way forward is a button that opens this app's store listing,
 * while back and the toolbar up arrow both finish the host activity instead of returning to
 * earlier steps. onCreate sets up back handling and menu callbacks, onCreateView builds the view
 * and installs its toolbar as the action bar, and onOptionsItemSelected handles the up arrow. When
 * DeviceHelper.isFlowLost reports true, no view is built and neither toolbar nor button is set up.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check.failed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.ButtonIconBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import calvovia.form.DeviceHelper

class CalvoViaBlockedVersionFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment never receives onOptionsItemSelected, so the up arrow handled
        // below would not finish the activity.
        setHasOptionsMenu(true)
        // Tied to this fragment's lifecycle, so it only intercepts back while the fragment is
        // started and is removed when it is destroyed; back then closes the whole activity rather
        // than popping a previous step.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            activity?.finish()
            isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null view leaves the fragment blank and skips the toolbar and button setup below.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }
        val binding = ButtonIconBinding.inflate(layoutInflater)
        (activity as AppCompatActivity).apply {
            // The cast requires the host to be an AppCompatActivity, otherwise it throws
            // ClassCastException.
            setSupportActionBar(binding.includedBinding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        binding.actionButton.setOnClickListener { openPlayStore(it) }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreateView; returning true marks the item
        // as consumed.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun openPlayStore(view: View) {
        val storeUri =
            Uri.parse("market://details?id=" + requireActivity().packageName)
        try {
            val intent = Intent(Intent.ACTION_VIEW, storeUri)
            requireActivity().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
