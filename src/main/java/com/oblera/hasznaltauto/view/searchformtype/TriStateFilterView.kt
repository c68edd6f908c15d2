/*
 * Shows a label with exclude and solely image buttons that move one filter between three string
 * states. updateView reads the state from SearchParams for the current category and brick, redraws
 * both buttons and wires the clicks. Each click computes the next state, redraws, stores it and
 * notifies the listener. findViews must run before updateView, because updateView uses the
 * lateinit views that findViews fills.
 */
package com.oblera.hasznaltauto.view.searchformtype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams

/**
 * Tri-state exclude/neutral/solely filter view.
 *
 * The state is stored as "-1" (neutral), "0" (exclude) or "1" (solely);
 * the neutral state removes the param.
 */

class TriStateFilterView @JvmOverloads constructor(context: Context, currentCategory: String, attrs: AttributeSet? = null, defStyle: Int = 0) : SearchFormItemView(context, attrs, defStyle) {
    private lateinit var label: TextView
    private lateinit var excludeImageButton: ImageButton
    private lateinit var solelyImageButton: ImageButton

    private val neutralValue = "-1"
    private val solelyValue = "1"
    private val excludeValue = "0"

    /**
     * Neutral until loadFilterState reads the stored param.
     */
    private var filterState: String = "-1"

    init {
        category = currentCategory
    }

    private fun loadFilterState() {
        // A missing or non-String param falls back to neutral.
        filterState = SearchParams.getParam(category, brick.name) as? String
                ?: neutralValue
    }

    override fun getLayoutId(): Int {
        return R.layout.item_view_tri_state
    }

    override fun findViews() {
        label = findViewById<TextView>(R.id.text)!!
        excludeImageButton = findViewById<ImageButton>(R.id.exclude_button)!!
        solelyImageButton = findViewById<ImageButton>(R.id.solely_button)!!
    }

    override fun updateView() {
        label.text = brick.label
        loadFilterState()
        updateButtons()
        excludeImageButton.setOnClickListener { onExcludeClick(it) }
        solelyImageButton.setOnClickListener { onSolelyClick(it) }
    }

    private fun onExcludeClick(view: View) {
        // Exclude toggles: from neutral or solely it becomes "0", and from "0" it returns to "-1".
        filterState = if (filterState == neutralValue || filterState == solelyValue)
            excludeValue else neutralValue
        updateButtons()
        saveFilterState()
    }

    private fun onSolelyClick(view: View) {

        // Mirrors the exclude click: "-1" or "0" becomes "1", and "1" returns to "-1".
        filterState = if (filterState == neutralValue || filterState == excludeValue)
            solelyValue else neutralValue
        updateButtons()
        saveFilterState()
    }

    private fun setButtonState(button: ImageButton, imageRes: Int, selected: Boolean) {
        button.isSelected = selected
        // The drawable is loaded with a null theme and swapped together with the selected flag.
        button.setImageDrawable(ResourcesCompat.getDrawable(resources, imageRes, null))
    }

    private fun unselectButton(button: ImageButton, imageRes: Int) {
        setButtonState(button, imageRes, false)
    }

    private fun selectButton(button: ImageButton, imageRes: Int) {
        setButtonState(button, imageRes, true)
    }

    private fun updateButtons() {
        // Each branch sets both buttons, so switching straight from exclude to solely clears the
        // other button. A string outside the three values matches no branch and leaves the buttons
        // as they were.
        when (filterState) {
            neutralValue -> {
                unselectButton(excludeImageButton, R.drawable.button_x)
                unselectButton(solelyImageButton, R.drawable.button_v)
            }
            excludeValue -> {
                unselectButton(solelyImageButton, R.drawable.button_v)
                selectButton(excludeImageButton, R.drawable.button_x_filled)
            }
            solelyValue -> {
                unselectButton(excludeImageButton, R.drawable.button_x)
                selectButton(solelyImageButton, R.drawable.button_v_filled)
            }
        }
    }

    private fun saveFilterState() {
        // Neutral removes the param rather than storing "-1", so the param is present only for
        // exclude or solely.
        if (filterState == neutralValue)
            SearchParams.removeParam(category, brick.name)
        else
            SearchParams.putParam(category, brick.name, filterState)
        // The param is written before the listener hears of it. The listener gets null for neutral
        // and the state string otherwise.
        listener.onParamChanged(brick.name, if (filterState == neutralValue) null else filterState)
    }
} // .TriStateFilterView
