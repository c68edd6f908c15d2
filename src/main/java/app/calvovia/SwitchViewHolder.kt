/*
 * Keeps the switch row's label and switch from its binding, so the adapter can set text, state and
 * listeners without looking the views up again.
 */
package app.calvovia

import androidx.appcompat.widget.SwitchCompat
import android.widget.TextView
import app.binding.ItemSwitchBinding

/**
 * Holder of the switch row (view type 3 of ParamAdapter): a label and its switch.
 */
class SwitchViewHolder(binding: ItemSwitchBinding) : BaseRowViewHolder(binding.root) {
    val label: TextView = binding.label
    val switchView: SwitchCompat = binding.switchView
}
