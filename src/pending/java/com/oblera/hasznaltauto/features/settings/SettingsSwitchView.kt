package com.oblera.hasznaltauto.features.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ComparisonEmptyBinding
import com.oblera.hasznaltauto.R
import app.textutil.defaultName

/**
 * Switch row that reads the same SettingsView attributes as SettingsSelectView. Only the icon and
 * the title are shown.
 */
class SettingsSwitchView : ConstraintLayout {
    private var attrs: AttributeSet? = null
    private var defStyle = 0

    private lateinit var titleText: String
    private lateinit var subtitleText: String
    private var iconRes = -1

    private var _binding: ComparisonEmptyBinding? = null
    /**
     * This throws if it is read before _binding is assigned. The constructor assigns it before any
     * other use.
     */
    private val binding: ComparisonEmptyBinding
        get() = _binding!!

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyle = defStyleAttr

        // Passing this as the parent attaches the inflated layout to this view.
        _binding = ComparisonEmptyBinding.inflate(LayoutInflater.from(context), this)

        loadAttributes()
        applyAttributes()
    }

    // The listener is not retained.
    var listener: SwitchListener?
        get() = null
        set(value) {}

    interface SwitchListener

    /**
     * This only sets the toggle state. No listener is notified.
     */
    fun setChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    private fun loadAttributes() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsView, defStyle, 0).let {
            try {
                iconRes = it.getResourceId(0, -1)
                // The indices follow SettingsView: 0 is the icon, 1 the subtitle and 2 the title.
                // A missing string falls back to defaultName.
                titleText = it.getString(2) ?: String.defaultName()
                subtitleText = it.getString(1) ?: String.defaultName()
            } finally {
                it.recycle()
            }
        }
    }

    private fun applyAttributes() {
        // The subtitle is read but never shown in this layout.
        binding.image.setImageResource(iconRes)
        binding.message.text = titleText
        binding.message.letterSpacing = 0.04f
    }
}
