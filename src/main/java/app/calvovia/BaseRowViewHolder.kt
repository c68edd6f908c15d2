/*
 * Common base type that lets the adapter treat every row holder uniformly.
 */
package app.calvovia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRowViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
