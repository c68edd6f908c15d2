/*
 * Feeds a RecyclerView header, divider and parameter rows, with RowDiffCallback working out
 * updates between submitted lists. Each row class maps to an integer view type, and
 * onCreateViewHolder inflates the matching binding for that integer. onBindViewHolder passes the
 * holder to bindViewHolder, which casts it to the type the row's class implies. Taps on parameter
 * rows reach the caller through onItemClicked, which is handed to each ParamRowViewHolder.
 */
package app.calvovia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInfoBinding
import app.binding.ItemSwitchBinding
import app.binding.ItemTitleBinding
import app.binding.SimpleLayoutBinding
import com.oblera.hasznaltauto.R

class ParamAdapter(
    private val onItemClicked: (item: ParamRow) -> Unit,
) : ListAdapter<ListRow, RecyclerView.ViewHolder>(
    RowDiffCallback(),
) {

    /**
     * These numbers must match the branches of onCreateViewHolder; the sealed parent lets this
     * when cover every row class without an else.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is HeaderRow -> 0 // Header layout
        DividerRow -> 1
        is ParamRow -> 2 // Param row
    }

    /**
     * Divider rows match neither branch and are left unbound; the casts hold only while
     * getItemViewType and onCreateViewHolder agree.
     */
    fun bindViewHolder(holder: BaseRowViewHolder, position: Int) {
        val row = getItem(position)
        when {
            row is HeaderRow -> (holder as HeaderViewHolder).bindHeader(row)
            row is ParamRow -> {
                // A title that is exactly a placeholder token is swapped for a localized string
                // before binding; copy makes a new row, so the adapter's stored row keeps the
                // token.
                val adapterItem = row.copy(
                    paramTitle = when (row.paramTitle) {
                        "{companyName}" -> holder.itemView.context.getString(R.string.form_company_name_hint)
                        "{taxNumber}" -> holder.itemView.context.getString(R.string.COMPANY_TAX_ID)
                        else -> row.paramTitle
                    }
                )
                (holder as ParamRowViewHolder).bindRow(adapterItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRowViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                ItemTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> ConstraintViewHolder(
                SimpleLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> ParamRowViewHolder(ItemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)
            3 -> SwitchViewHolder(ItemSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> ParamRowViewHolder(ItemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as BaseRowViewHolder, position)
    }

    companion object
}
