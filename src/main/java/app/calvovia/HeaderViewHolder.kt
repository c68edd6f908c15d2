/*
 * Holder that writes a HeaderRow's text into the title layout's text view when the adapter binds
 * it.
 */
package app.calvovia

import android.widget.TextView
import app.binding.ItemTitleBinding

class HeaderViewHolder(binding: ItemTitleBinding) : BaseRowViewHolder(binding.root) {
    private val headerTextView: TextView = binding.text

    fun bindHeader(param: HeaderRow) {
        headerTextView.text = param.headerText
    }
}
