/*
 * A scrolling privacy screen that holds six toggle rows and keeps them in step with a
 * ConsentPresenter. A user flip arrives through the row's ToggleListener, is mapped from the row
 * id to a PrivacyConsent in onToggleChanged, and then goes to the presenter and to the external
 * PrivacyListener. Changes announced by the presenter come back through onConsentChanged and set
 * the matching row's switch. Construction never touches presenter, but it must be assigned before
 * bindPresenter or any consent property is written. Links in the footer and in two row
 * descriptions all report through onPolicyClicked.
 */
package hu.evrezo.components.privacy

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import hu.evrezo.components.privacy.b.ConsentPresenter
import kotlinx.android.synthetic.main.view_privacy_settings.view.*
import kotlinx.android.synthetic.main.view_privacy_settings_block.view.view_description

class PrivacySettingsView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) :
    ScrollView(context, attrs, defStyleAttr), PrivacySettingsBlock.ToggleListener,
    ConsentPresenter.ConsentListener {

    /**
     * Lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * nothing in construction reads it, so it can be set after inflation from XML.
     */
    lateinit var presenter: ConsentPresenter

    /**
     * Registers this view as the presenter's ConsentListener so onConsentChanged receives its
     * updates; presenter must already be set.
     */
    fun bindPresenter() {
        presenter.addListener(this)
    }

    var listener: PrivacyListener? = null

    /**
     * Forwards to the presenter only; unlike subscription it does not set the row's switch itself,
     * so the row changes only if onConsentChanged is called back.
     */
    var required: Boolean = true
        set(value) {
            field = value
            presenter.setConsent(PrivacyConsent.Required, field)
        }

    var comfort: Boolean = true
        set(value) {
            field = value
            presenter.setConsent(PrivacyConsent.Comfort, field)
        }

    var statistical: Boolean = true
        set(value) {
            field = value
            presenter.setConsent(PrivacyConsent.Statistical, field)
        }

    var targeted: Boolean = true
        set(value) {
            field = value
            presenter.setConsent(PrivacyConsent.Targeted, field)
        }

    /**
     * Sets the row's switch before informing the presenter. When the value differs from the
     * switch, the switch's own handler also runs onToggleChanged, so the presenter and
     * PrivacyListener hear of this change through that path as well.
     */
    var subscription: Boolean = true
        set(value) {
            field = value
            settings_subscription.toggle = field
            presenter.setConsent(PrivacyConsent.Subscription, field)
        }

    /**
     * true maps to VISIBLE and false to GONE, so a hidden row takes no space in the layout; the
     * other visibility properties use the same mapping.
     */
    var requiredVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_required.visibility = visible
        }

    var comfortVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_comfort.visibility = visible
        }

    var statisticalVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_statistical.visibility = visible
        }

    var targetedVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_targeted.visibility = visible
        }

    var subscriptionVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_subscription.visibility = visible
        }

    var subscriptionEnabled: Boolean = false
        set(value) {
            field = value
            settings_subscription.toggleEnabled = field
        }

    var marketingPushEnabled: Boolean = false
        set(value) {
            field = value
            settings_push_subscription.toggleEnabled = field
        }

    var marketingPushVisible: Boolean = true
        set(value) {
            field = value
            val visible = when (field) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            settings_push_subscription.visibility = visible
        }

    /**
     * Has no presenter call of its own; a change reaches the presenter only through the row's
     * change handler and onToggleChanged, and only when the switch actually flips.
     */
    var marketingPushSet: Boolean = false
        set(value) {
            field = value
            settings_push_subscription.toggle = field
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_privacy_settings, this, true)

        applyAttributes()
        setupPrivacyFooter()
        // Row listeners are attached only after inflation, so values the rows take from their own
        // XML while being inflated are never reported here.
        bindBlockListeners()
        setupPushDescription()
        setupSubscriptionDescription()
    }

    override fun onToggleChanged(id: Int, isOn: Boolean) {
        val consent: PrivacyConsent
        // Matches the calling row's view id against the six rows; an id from any other view
        // returns without touching the presenter or PrivacyListener. Example: flipping
        // settings_comfort off yields PrivacyConsent.Comfort with isOn false.
        consent = when (id) {
            settings_required.id -> PrivacyConsent.Required
            settings_comfort.id -> PrivacyConsent.Comfort
            settings_statistical.id -> PrivacyConsent.Statistical
            settings_targeted.id -> PrivacyConsent.Targeted
            settings_subscription.id -> PrivacyConsent.Subscription
            settings_push_subscription.id -> PrivacyConsent.MarketingPush
            else -> return
        }
        presenter.setConsent(consent, isOn)
        listener?.onConsentChanged(consent, isOn)
    }

    /**
     * When the value differs from the current switch state, setting a row's toggle runs the
     * switch's handler and onToggleChanged, which report the same consent to the presenter and
     * PrivacyListener.
     */
    override fun onConsentChanged(consent: PrivacyConsent, value: Boolean) {
        when (consent) {
            PrivacyConsent.Required -> settings_required.toggle = value
            PrivacyConsent.Comfort -> settings_comfort.toggle = value
            PrivacyConsent.Statistical -> settings_statistical.toggle = value
            PrivacyConsent.Targeted -> settings_targeted.toggle = value
            PrivacyConsent.Subscription -> settings_subscription.toggle = value
            PrivacyConsent.MarketingPush -> settings_push_subscription.toggle = value
        }
    }

    private fun applyAttributes() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacySettingsView, defStyleAttr, 0).apply {
            try {
                // Only visibility is configured from XML. The statistical and marketing push rows
                // stay hidden unless the layout turns them on, while the other four show by
                // default.
                requiredVisible = getBoolean(R.styleable.PrivacySettingsView_requiredVisible, true)
                comfortVisible = getBoolean(R.styleable.PrivacySettingsView_comfortVisible, true)
                statisticalVisible = getBoolean(R.styleable.PrivacySettingsView_statisticalVisible, false)
                targetedVisible = getBoolean(R.styleable.PrivacySettingsView_targetedVisible, true)
                subscriptionVisible = getBoolean(R.styleable.PrivacySettingsView_subscriptionVisible, true)
                marketingPushVisible = getBoolean(R.styleable.PrivacySettingsView_marketingPushVisible, false)
            } finally {
                recycle()
            }
        }
    }

    private fun setupPrivacyFooter() {
        val clickablePart = resources.getString(R.string.privacy_footer_clickable)
        val privacyFooterText = resources.getString(R.string.privacy_footer)
        val footerText = String.format(privacyFooterText, clickablePart)

        val ssb = SpannableString(footerText)

        // indexOf finds the first occurrence of the clickable text. Example: a clickable part of
        // length 6 found at index 20 is spanned from 20 to 26, with the end excluded.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        val startIndex = ssb.indexOf(clickablePart)
        ssb.setSpan(PolicyLinkSpan(), startIndex, startIndex + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacy_footer.text = ssb
        // LinkMovementMethod is what lets the TextView pass taps to the ClickableSpan; without it
        // the styled text would not respond.
        privacy_footer.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupPushDescription() {
        val clickablePart = context.getString(R.string.notification_settings_push_clickable_part)
        val descriptionText = context.getString(R.string.notification_settings_push_description)

        val ssb = SpannableString(descriptionText)

        val startIndex = ssb.indexOf(clickablePart)
        ssb.setSpan(PolicyLinkSpan(), startIndex, startIndex + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        settings_push_subscription.view_description.apply {
            // Forced visible because the row hides an empty description, and this text is set
            // directly on the child TextView rather than through the row's description property.
            visibility = View.VISIBLE
            text = ssb
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun setupSubscriptionDescription() {
        val clickablePart = context.getString(R.string.privacy_subscription_clickable_part)
        val descriptionText = context.getString(R.string.privacy_subscription_description)

        val ssb = SpannableString(descriptionText)

        val startIndex = ssb.indexOf(clickablePart)
        ssb.setSpan(PolicyLinkSpan(), startIndex, startIndex + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        settings_subscription.view_description.apply {
            visibility = View.VISIBLE
            text = ssb
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindBlockListeners() {
        settings_required.listener = this
        settings_comfort.listener = this
        settings_statistical.listener = this
        settings_targeted.listener = this
        settings_subscription.listener = this
        settings_push_subscription.listener = this
    }

    interface PrivacyListener {
        fun onPolicyClicked()
        fun onConsentChanged(consent: PrivacyConsent, value: Boolean)
    }

    /**
     * Inner so that a click can reach this view's listener and resources; every link built in this
     * view triggers the same onPolicyClicked callback.
     */
    inner class PolicyLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onPolicyClicked()
        }

        override fun updateDrawState(ds: TextPaint?) {
            super.updateDrawState(ds)
            ds?.color = resources.getColor(R.color.privacy_footer_clickable)
            ds?.isUnderlineText = false
            ds?.isFakeBoldText = true
        }
    }
}
