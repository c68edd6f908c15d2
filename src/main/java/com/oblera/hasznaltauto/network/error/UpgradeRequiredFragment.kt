/*
 * Shows the upgrade-required screen. The title is the ERROR_MESSAGE argument or a generic error
 * text. One button opens this app's store page, and the other, like the back gesture, finishes the
 * host activity.
 */
package com.oblera.hasznaltauto.network.error

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.binding.AdActionButtonsBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R

class UpgradeRequiredFragment : Fragment(R.layout.fragment_upgrade_required) {
    companion object {
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered with the fragment as lifecycle owner, so back closes the whole activity while
        // this view is alive instead of popping the fragment.
        this.requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finish()
            this.isEnabled = true
        }

        val binding = AdActionButtonsBinding.bind(view)
        binding.titleText.text = arguments?.run { getString(ERROR_MESSAGE) } ?: getString(R.string.error_generic)

        binding.secondaryButton.setOnClickListener {
            val uri: Uri = Uri.parse("market://details?id=" + requireActivity().packageName)
            try {
                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (exception: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        binding.primaryButton.setOnClickListener {
            activity?.finish()
        }
    }
}
