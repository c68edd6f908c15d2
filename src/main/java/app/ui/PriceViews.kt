package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.widget.TextView
import com.oblera.hasznaltauto.data.ad.Price
import com.oblera.hasznaltauto.enums.PriceType

/** The price lines of an ad as text views, styled by their kind. */
object PriceViews {
    private const val HIGHLIGHT = 0xFFD32F2F.toInt()
    private const val INACTIVE = 0xFF9E9E9E.toInt()

    /**
     * One view per price, in order. A link price is underlined and shows its text through
     * [onConditionClick] when tapped; an inactive price is struck through. Null without prices.
     */
    @JvmStatic
    fun createPriceViews(context: Context, prices: List<Price>?, onConditionClick: (String) -> Unit): List<TextView>? {
        if (prices.isNullOrEmpty()) return null
        return prices.map { price ->
            TextView(context).apply {
                text = price.value
                setTextColor(Color.BLACK)
                when (price.type) {
                    PriceType.Primary -> bold(20f)
                    PriceType.PrimaryHighlighted -> bold(20f).also { setTextColor(HIGHLIGHT) }
                    PriceType.Secondary -> size(16f)
                    PriceType.SecondaryBasic -> size(14f)
                    PriceType.SecondaryHighlighted -> size(16f).also { setTextColor(HIGHLIGHT) }
                    PriceType.Inactive -> size(14f).also {
                        setTextColor(INACTIVE)
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    PriceType.Link -> size(14f).also {
                        text = SpannableString(price.value).apply { setSpan(UnderlineSpan(), 0, length, 0) }
                        setOnClickListener { onConditionClick(price.value) }
                    }
                }
            }
        }
    }

    private fun TextView.size(sp: Float): TextView = apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }

    private fun TextView.bold(sp: Float): TextView = size(sp).apply { setTypeface(typeface, Typeface.BOLD) }
}
