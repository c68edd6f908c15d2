/*
 * Form item that shows a link and, when tapped, opens the search screen through
 * SearchActivity.createIntent with true as its second argument.
 */
package com.oblera.hasznaltauto.view.searchformtype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.view.SearchActivity

/**
 * Link that opens the search screen.
 */

class SearchLinkView @JvmOverloads constructor(context: Context, currentCategory: String, attrs: AttributeSet? = null, defStyle: Int = 0) : SearchFormItemView(context, attrs, defStyle) {
    private lateinit var linkText: TextView

    init {
        category = currentCategory
    }

    override fun getLayoutId(): Int = R.layout.item_view_link

    override fun updateView() {
        // The link view is looked up here rather than in findViews, and the non-null assertion
        // throws if the layout lacks it.
        linkText = findViewById<TextView>(2131296398)!!
        linkText.setOnClickListener { onLinkClick(it) }
    }

    private fun onLinkClick(view: View) {
        context.startActivity(SearchActivity.createIntent(context, true))
    }
}
