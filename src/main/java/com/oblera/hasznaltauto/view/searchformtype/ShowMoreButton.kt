/*
 * Form item button that forwards its clicks to an OnActionListener. ExpandableBrickGroup registers
 * itself as that listener when it builds its children.
 */
package com.oblera.hasznaltauto.view.searchformtype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.oblera.hasznaltauto.R

/**
 * Button that asks its group to show more children when clicked.
 */

class ShowMoreButton @JvmOverloads constructor(context: Context, category: String, attrs: AttributeSet? = null, defStyle: Int = 0) : SearchFormItemView(context, attrs, defStyle) {
    /**
     * Two singleton actions. This button only ever sends Expand, while the group also handles
     * Collapse.
     */
    sealed class ButtonAction {
        object Expand : ButtonAction()
        object Collapse : ButtonAction()
    }

    interface OnActionListener {
        fun onAction(view: ShowMoreButton, action: ButtonAction)
    }

    var clickListener: OnActionListener? = null

    override fun getLayoutId(): Int {
        return R.layout.item_view_button
    }

    override fun updateView() {
        tag = brick.name
        titleView.text = brick.label
        setOnClickListener { onButtonClick(it) }
    }

    private fun onButtonClick(view: View) {
        // A click that arrives before clickListener is set is dropped by the safe call.
        clickListener?.onAction(this, ButtonAction.Expand)
    }
} // .ShowMoreButton
