/*
 * Builds a reusable row that pairs a title, an optional description and a switch, and inflates it
 * into itself. The initial title, enabled state and description come from XML attributes during
 * init. After that, each property setter stores its value and writes it straight to the bound
 * views, so the binding must exist before any setter runs. When the user flips the switch, the
 * block records the new state. It then reports the state to its listener with its own view id, so
 * one listener can tell several blocks apart.
 */
package com.oblera.hasznaltauto.features.privacy

import com.oblera.hasznaltauto.R
import databinding.PrivacySettingsBlockBinding

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

class PrivacySettingsBlock @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: PrivacySettingsBlockBinding

    var listener: Listener? = null
    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
        }
    var toggle: Boolean = true
        set(value) {
            field = value
            binding.toggle.isChecked = value
        }
    var toggleEnabled: Boolean = true
        set(value) {
            field = value
            binding.toggle.isEnabled = value
        }
    var description: String = ""
        set(value) {
            field = value
            // An empty description hides the text view entirely
            if (value == "") {
                binding.description.visibility = GONE
            } else {
                binding.description.visibility = VISIBLE
                binding.description.text = value
            }
        }

    init {
        // Inflation has to come first because applyStyledAttributes calls the setters, and those
        // setters write into binding.
        binding = PrivacySettingsBlockBinding.inflate(LayoutInflater.from(context), this)
        applyStyledAttributes()
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            toggle = isChecked
            // The block's view id is passed along, and it is View.NO_ID unless an id was assigned.
            listener?.onToggleChanged(id, isChecked)
        }
    }

    private fun applyStyledAttributes() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacySettingsBlock, defStyle, 0).apply {
            try {
                // A missing title attribute becomes an empty string.
                title = getString(R.styleable.PrivacySettingsBlock_title) ?: ""
                toggleEnabled = getBoolean(R.styleable.PrivacySettingsBlock_toggleEnabled, true)
                // A missing description attribute becomes an empty string, which hides the
                // description view through its setter.
                description = getString(R.styleable.PrivacySettingsBlock_description) ?: ""
            } finally {
                // Recycling in finally releases the typed array even if reading an attribute
                // throws.
                recycle()
            }
        }
    }

    /**
     * Unlike the description setter, this leaves the description field unchanged and makes
     * embedded spans clickable.
     */
    fun setDescriptionWithLink(description: SpannableString) {
        binding.description.apply {
            visibility = VISIBLE
            text = description
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    interface Listener {
        fun onToggleChanged(id: Int, isChecked: Boolean)
    }
}
