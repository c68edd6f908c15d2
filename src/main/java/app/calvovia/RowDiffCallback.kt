package app.calvovia

import androidx.recyclerview.widget.DiffUtil

class RowDiffCallback : DiffUtil.ItemCallback<ListRow>() {
    // Param rows match only when all of their fields are equal
    override fun areContentsTheSame(oldRow: ListRow, newRow: ListRow) = when {
        oldRow is HeaderRow && newRow is HeaderRow -> oldRow.headerText == newRow.headerText
        oldRow is DividerRow && newRow is DividerRow -> true
        oldRow is ParamRow && newRow is ParamRow -> oldRow == newRow
        else -> false
    }

    // Param rows match when their items have the same name
    override fun areItemsTheSame(oldRow: ListRow, newRow: ListRow): Boolean = when {
        oldRow is HeaderRow && newRow is HeaderRow -> oldRow.headerText == newRow.headerText
        oldRow is DividerRow && newRow is DividerRow -> true
        oldRow is ParamRow && newRow is ParamRow -> oldRow.item.name == newRow.item.name
        else -> false
    }
}
