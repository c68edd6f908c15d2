/*
 * Shows a screen with only a toolbar and no action button, so the user's only moves are back or
 * the up arrow, each of which finishes the host activity. onCreate registers back handling and
 * menu callbacks, and onCreateView installs the toolbar as the action bar unless
 * DeviceHelper.isFlowLost reports true, in which case no view is created.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.ComparisonItemHeaderBinding
import calvovia.form.DeviceHelper

class CalvoViaPartnerForbiddenFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Active only while this fragment is started; back closes the activity rather than
        // returning to earlier steps.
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
        // When true the fragment stays blank and no action bar is installed.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }
        // Binding the minimal view here, so that the Toolbar can be shown.
        val binding = ComparisonItemHeaderBinding.inflate(layoutInflater)
        (activity as AppCompatActivity).apply {
            // The toolbar here lives under header rather than includedBinding, and the cast
            // requires an AppCompatActivity host.
            setSupportActionBar(binding.header.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up arrow, enabled above, finishes the activity; true marks it consumed.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
