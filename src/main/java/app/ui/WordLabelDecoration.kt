/*
 * Item decoration that paints section letters over a RecyclerView after its rows are drawn, so the
 * letters sit on top of the item views. A row's letter is the upper-cased first character of the
 * entry in labels at the same adapter position, so labels must follow the adapter's order.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the first letter of [labels] at the start of a list: beside the first row of each letter
 * group, and sticky at the top for the group the first visible row belongs to.
 */
class WordLabelDecoration(context: Context, private val labels: List<String>) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 18 * density
        typeface = Typeface.DEFAULT_BOLD
        color = 0xFF444444.toInt()
    }

    /**
     * Positions outside labels and empty labels give an empty string, so the position after the
     * last row always counts as a different group.
     */
    private fun letter(position: Int) = labels.getOrNull(position)?.firstOrNull()?.uppercaseChar()?.toString() ?: ""

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val x = 16 * density
        var stickyDrawn = false
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Rows without an adapter position are skipped, so they neither take the sticky slot
            // nor draw a letter.
            if (position == RecyclerView.NO_POSITION) continue
            val text = letter(position)
            if (!stickyDrawn) {
                // The group of the first visible row stays at the top until its last row leaves.
                val lastOfGroup = letter(position + 1) != text
                // Example with density 2: the resting baseline is 36 + 16 = 52 px. When the
                // group's last row has its bottom at 30 px, the letter is drawn at 30 and so is
                // pushed up as that row leaves.
                val baseline = if (lastOfGroup) minOf(paint.textSize + 8 * density, child.bottom.toFloat()) else paint.textSize + 8 * density
                canvas.drawText(text, x, baseline, paint)
                stickyDrawn = true
            } else if (text != letter(position - 1)) {
                canvas.drawText(text, x, child.top + paint.textSize + 8 * density, paint)
            }
        }
    }
}
