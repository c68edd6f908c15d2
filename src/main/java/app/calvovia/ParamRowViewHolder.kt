/*
 * Shows one parameter as a title, a value and an optional error caption, and forwards taps to the
 * adapter's callback. Holders are reused, so bindRow sets each view property in both branches of
 * every choice instead of relying on layout defaults.
 */
package app.calvovia

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.binding.ItemInfoBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.textview.MaterialTextView
import com.oblera.hasznaltauto.R

class ParamRowViewHolder(
    binding: ItemInfoBinding,
    private val onItemClicked: (item: ParamRow) -> Unit,
) : BaseRowViewHolder(binding.root) {
    private val rowClickArea: View = binding.root
    private val hintView: MaterialTextView = binding.titleText
    private val valueView: MaterialTextView = binding.valueText
    private val errorView: MaterialTextView = binding.captionText
    private val errorGroup: Group = binding.group
    /**
     * Captured once at construction, before any error colour is applied, so that clearing an error
     * can restore the layout's own colours.
     */
    private val hintDefaultColors = hintView.textColors

    fun bindRow(paramRow: ParamRow) {
        // A disabled view does not deliver clicks, so taps on disabled rows are ignored.
        rowClickArea.isEnabled = paramRow.isEnabled
        rowClickArea.setOnClickListener { onItemClicked(paramRow) }

        // For a required row titled Name, the hint reads Name, then a space, then the
        // mandatory-field string.
        hintView.text = if (paramRow.isRequired) "${paramRow.paramTitle} ${itemView.resources.getString(R.string.MANDATORY_FIELD)}" else paramRow.paramTitle
        if (paramRow.paramValue.isNotEmpty()) {
            hintView.isVisible = true
            valueView.text = paramRow.paramValue
            valueView.alpha = 1f
        } else {
            // With no value, the title moves into the value view and the separate hint is hidden;
            // disabled rows are dimmed to 60% opacity.
            hintView.isVisible = false
            valueView.text = hintView.text
            valueView.alpha = if (paramRow.isEnabled) 1f else 0.6f
        }

        if (paramRow.errorMessage.isBlank()) {
            errorView.text = null
            errorGroup.isVisible = false
            hintView.setTextColor(hintDefaultColors)
        } else {
            // The hint colour is set to the error colour here and restored to its original
            // colours when the error clears.
            hintView.setTextColor(MaterialColors.getColor(itemView, com.google.android.material.R.attr.colorError))
            errorView.text = paramRow.errorMessage
            errorGroup.isVisible = true
        }
    }
}
