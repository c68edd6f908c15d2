/*
 * Shows a blocking screen whose button leaves this flow for MyAdsActivity, while back and the
 * toolbar up arrow both finish the host activity. The wiring matches the other failure screens:
 * back handling and menu callbacks in onCreate, then view and action-bar setup in onCreateView
 * unless DeviceHelper.isFlowLost reports true, and up-arrow handling in onOptionsItemSelected.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.check.failed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.ComparisonRowBinding
import com.oblera.hasznaltauto.features.myad.view.MyAdsActivity
import calvovia.form.DeviceHelper

class CalvoViaIsForbiddenFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Active only while this fragment is started; back finishes the activity instead of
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
        // When true, no view is returned, so the toolbar and button below are never set up.
        if (DeviceHelper.isFlowLost(requireActivity())) {
            return null
        }
        val binding = ComparisonRowBinding.inflate(layoutInflater)
        (activity as AppCompatActivity).apply {
            // Requires the host to be an AppCompatActivity, otherwise the cast throws
            // ClassCastException.
            setSupportActionBar(binding.includedBinding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
        binding.actionButton.setOnClickListener { openMyAds(it) }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes the activity just as back does.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun openMyAds(view: View) {
        // CLEAR_TASK together with NEW_TASK discards the activities in the current task and makes
        // MyAdsActivity the new root, so back from there does not lead into this flow.
        startActivity(
            Intent(context, MyAdsActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        activity?.finish()
    }
}
