/*
 * Turns an ad's price list into styled TextViews, either plain or with tappable condition links.
 * createPriceView styles each view from its price type alone.
 */
package app.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.oblera.hasznaltauto.data.ad.Price
import com.oblera.hasznaltauto.enums.PriceType

/**
 * Builds one TextView per price of an ad, styled by its PriceType, for a row's price layout.
 */
object PriceViews {

    /**
     * Like createDefaultPrices, but a Link price is underlined and a tap on it passes its text (the
     * price condition) to onCondition. Null or empty prices give null.
     */
    @JvmStatic
    fun createLinkPrices(context: Context, prices: List<Price>?, onCondition: (String) -> Unit): List<TextView>? =
        createDefaultPrices(context, prices)?.onEachIndexed { index, view ->
            val price = prices!![index]
            // The index lookup holds because createDefaultPrices maps every price in order and
            // returns non-null only for a non-empty list.
            if (price.type == PriceType.Link) {
                view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                view.setOnClickListener { onCondition(price.value) }
            }
        }

    /** One styled TextView per price, in the given order; null or empty prices give null. */
    @JvmStatic
    fun createDefaultPrices(context: Context, prices: List<Price>?): List<TextView>? =
        prices?.takeIf { it.isNotEmpty() }?.map { createPriceView(context, it) }

    /**
     * Primary types get 18 sp bold text; all other types get 14 sp regular text.
     */
    private fun createPriceView(context: Context, price: Price): TextView = TextView(context).apply {
        text = price.value
        val primary = price.type == PriceType.Primary || price.type == PriceType.PrimaryHighlighted
        setTextSize(TypedValue.COMPLEX_UNIT_SP, if (primary) 18f else 14f)
        if (primary) setTypeface(typeface, Typeface.BOLD)
        when (price.type) {
            // Both highlighted types get the same fixed colour, whatever their size.
            PriceType.PrimaryHighlighted, PriceType.SecondaryHighlighted -> setTextColor(0xFFD32F2F.toInt())
            PriceType.Inactive -> {
                // Inactive prices get a fixed colour and are struck through; other types keep the
                // default colour.
                setTextColor(0xFF757575.toInt())
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            else -> Unit
        }
        // The 16 is raw pixels, since setPadding takes px, and the space goes on the right side
        // only.
        setPadding(0, 0, 16, 0)
    }
}
