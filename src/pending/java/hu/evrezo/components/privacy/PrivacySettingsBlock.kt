/*
 * A reusable settings row that inflates a title, a description and a switch, and exposes each as a
 * property whose setter writes straight into the matching child view. XML attributes seed those
 * properties once during construction. The switch's change handler is attached only after that, so
 * the initial values are never reported. Later switch flips update toggle and are passed to
 * listener together with this row's view id.
 */
package hu.evrezo.components.privacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_privacy_settings_block.view.*

class PrivacySettingsBlock @JvmOverloads constructor(
    context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var listener: ToggleListener? = null

    var title: String = ""
        set(value) {
            field = value
            view_title.text = field
        }

    var toggle: Boolean = true
        set(value) {
            field = value
            view_toggle.isChecked = field
        }

    var toggleEnabled: Boolean = true
        set(value) {
            field = value
            view_toggle.isEnabled = field
        }

    var description: String = ""
        set(value) {
            field = value
            // An empty string, which is also what a missing XML description becomes, hides the
            // description entirely (GONE) instead of showing a blank line.
            if (field == "") {
                view_description.visibility = View.GONE
            } else {
                view_description.visibility = View.VISIBLE
                view_description.text = field
            }
        }

    init {
        // Attaches the inflated children to this row except in the layout editor preview; at
        // runtime the setters below reach them through the synthetic properties.
        LayoutInflater.from(context).inflate(R.layout.view_privacy_settings_block, this, !isInEditMode)

        applyAttributes()
        (view_toggle as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            toggle = isChecked
            // The row's own view id is passed so one listener can tell several rows apart.
            listener?.onToggleChanged(id, isChecked)
        }
    }

    private fun applyAttributes() {
        context.theme.obtainStyledAttributes(attrs, R.styleable.PrivacySettingsBlock, defStyleAttr, 0).apply {
            try {
                title = getString(R.styleable.PrivacySettingsBlock_title) ?: ""
                toggle = getBoolean(R.styleable.PrivacySettingsBlock_toggleOn, true)
                toggleEnabled = getBoolean(R.styleable.PrivacySettingsBlock_toggleEnabled, true)
                description = getString(R.styleable.PrivacySettingsBlock_description) ?: ""
            } finally {
                recycle()
            }
        }
    }


    interface ToggleListener {
        fun onToggleChanged(id: Int, isOn: Boolean)
    }
}
