/*
 * Draws thin rectangles between RecyclerView items. getItemOffsets reserves the space and onDraw
 * paints into it, and both ask hasDivider so they agree on which rows get one. Any orientation
 * other than 1 is treated as horizontal.
 */
package ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * A 1px divider between list rows, indented by [leftOffsetPx] from the start; the last row gets
 * one only when [drawLast]. [orientation] 1 draws under each row (vertical list), 0 after each
 * column (horizontal list).
 */
class ListDividerDecoration(
    context: Context,
    private val orientation: Int,
    private val drawLast: Boolean,
    private val leftOffsetPx: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Thickness is the whole part of the screen density, at least 1px: density 2.75 gives 2px and
     * 0.75 gives 1px.
     */
    private val size = max(1, context.resources.displayMetrics.density.toInt())
    private val paint = Paint().apply { color = 0x1F000000 }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 always get a divider and position 4 only with drawLast.
        // Views with no adapter position, such as ones whose item was removed, get none.
        return position != RecyclerView.NO_POSITION && (drawLast || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent)) return
        if (orientation == 1) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            if (orientation == 1) {
                val top = child.bottom.toFloat()
                canvas.drawRect((parent.paddingLeft + leftOffsetPx).toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
            } else {
                val left = child.right.toFloat()
                // Here leftOffsetPx is added to the top padding, so in a horizontal list it
                // indents the divider's top end.
                canvas.drawRect(left, (parent.paddingTop + leftOffsetPx).toFloat(), left + size, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
