/*
 * Shows the privacy settings section: a description with a clickable link and two
 * PrivacySettingsBlock switches, one for each consent kind. A switch flip arrives through
 * onToggleChanged, which maps the block id to a consent and sends it first to the injected
 * presenter and then to the outer listener. The presenter sends state back through
 * setConsentState, which updates only the matching switch. The presenter is injected after
 * construction. Init touches only the binding, but attachPresenter and the comfort and targeted
 * setters need the presenter to be set first.
 */
package com.oblera.hasznaltauto.features.privacy

import com.oblera.hasznaltauto.R
import databinding.PrivacySettingsViewBinding
import presentation.PrivacySettingsPresenter
import com.google.android.material.color.MaterialColors

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import javax.inject.Inject

class PrivacySettingsView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyle: Int = 0,
) : PrivacyBaseView(context, attrs, defStyle), PrivacySettingsBlock.Listener, PrivacySettingsPresenter.Listener {

    private lateinit var binding: PrivacySettingsViewBinding

    @Inject
    lateinit var presenter: PrivacySettingsPresenter

    var listener: Listener? = null
    var comfort: Boolean = true
        set(value) {
            field = value
            // Every assignment forwards the value to the presenter, even when it is unchanged.
            presenter.setConsent(PrivacyConsent.Comfort, field)
        }

    var targeted: Boolean = true
        set(value) {
            field = value
            presenter.setConsent(PrivacyConsent.Targeted, field)
        }

    /**
     * This assigns the block's toggle, which sets isChecked. If the state actually changes, the
     * block's checked-change listener fires and calls back into onToggleChanged.
     */
    override fun setConsentState(privacyConsent: PrivacyConsent, isUserConsent: Boolean) {
        when (privacyConsent) {
            PrivacyConsent.Comfort -> binding.comfortToggle.toggle = isUserConsent
            PrivacyConsent.Targeted -> binding.targetToggle.toggle = isUserConsent
        }
    }

    fun attachPresenter() {
        presenter.attachView(this)
    }

    // Clickable part of the description text that notifies the listener
    inner class PrivacyLinkSpan() : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onPrivacyLinkClicked()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The link is drawn in the theme's colorPrimary, resolved from the root view.
            ds.color = MaterialColors.getColor(rootView, R.attr.colorPrimary)
        }
    }

    init {
        binding = PrivacySettingsViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupLinkText()
        bindListeners()
    }

    private fun setupLinkText() {
        val linkText = resources.getString(R.string.privacy_settings_link)
        // The link text is placed into the description's format string. For example, the format
        // "See %s" with the link "policy" gives "See policy".
        val descriptionText = String.format(
            resources.getString(R.string.privacy_settings_description),
            linkText
        )
        val spannableString = SpannableString(descriptionText)
        // indexOf finds the first occurrence, so in "See policy" the span covers indices 4 up to
        // 10.
        val startIndex = spannableString.indexOf(linkText)
        spannableString.setSpan(PrivacyLinkSpan(), startIndex, startIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.description.text = spannableString
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        binding.description.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindListeners() {
        binding.comfortToggle.listener = this
        binding.targetToggle.listener = this
    }

    override fun onToggleChanged(id: Int, isChecked: Boolean) {
        // The id of any other view returns early, so neither the presenter nor the listener hears
        // about it.
        val consent = when (id) {
            (binding.comfortToggle.id) -> PrivacyConsent.Comfort
            (binding.targetToggle.id) -> PrivacyConsent.Targeted
            else -> return
        }
        presenter.setConsent(consent, isChecked)
        listener?.onConsentChanged(consent, isChecked)
    }

    interface Listener {
        fun onPrivacyLinkClicked()
        fun onConsentChanged(privacyConsent: PrivacyConsent, toggle: Boolean)
    }
}
