package com.oblera.hasznaltauto.features.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oblera.hasznaltauto.R
import app.textutil.defaultName

/**
 * Row with an icon, a title and a subtitle. Its texts and icon are read once from the SettingsView
 * styleable at construction.
 */
class SettingsSelectView : ConstraintLayout {
    private var attrs: AttributeSet? = null
    private var defStyle = 0

    private lateinit var titleText: String
    private lateinit var subtitleText: String
    private var iconRes = -1

    /**
     * These are lazy so the disabled setter and applyAttributes can reach the views after the
     * layout has been inflated in the constructor.
     */
    val icon: ImageView by lazy { findViewById<ImageView>(R.id.imgIcon) }
    val title: TextView by lazy { findViewById<TextView>(R.id.txtTitle) }
    val subtitle: TextView by lazy { findViewById<TextView>(R.id.txtSubtitle) }

    /**
     * The disabled state only dims the views by alpha (0.38 when disabled; 0.87 for texts and 0.6
     * for the icon when enabled). It does not block clicks.
     */
    var disabled: Boolean = false
        set(disabled) {
            field = disabled
            if (disabled) {
                title.alpha = 0.38f
                subtitle.alpha = 0.38f
                icon.alpha = 0.38f
            } else {
                title.alpha = 0.87f
                subtitle.alpha = 0.87f
                icon.alpha = 0.6f
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyle = defStyleAttr

        LayoutInflater.from(context).inflate(R.layout.setting_select_view, this, !isInEditMode)

        // Loading must come before applying, because applyAttributes reads the lateinit texts that
        // loadAttributes sets.
        loadAttributes()
        applyAttributes()
    }

    private fun loadAttributes() {
        // The getResourceId and getString indices are positions in the SettingsView styleable: 0
        // is the icon, 1 the subtitle and 2 the title.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsView, defStyle, 0).let {
            try {
                // If no icon attribute is set, -1 is kept and passed to setImageResource.
                iconRes = it.getResourceId(0, -1)
                titleText = it.getString(2) ?: String.defaultName()
                subtitleText = it.getString(1) ?: String.defaultName()
            } finally {
                // The TypedArray is recycled in finally, so this also happens when reading throws.
                it.recycle()
            }
        }
    }

    private fun applyAttributes() {
        icon.setImageResource(iconRes)
        title.text = titleText
        subtitle.text = subtitleText
        subtitle.visibility = View.VISIBLE
        
        title.letterSpacing = 0.04f
        subtitle.letterSpacing = 0.04f
    }
}
