/*
 * Shows a collapsible card of child views built from the brick's children. Its open state, visible
 * child count and fully-expanded flag are kept as search params for each brick name. A footer
 * click toggles the open state and goes through updateExpansion, which either hides the container
 * or rebuilds every child. ShowMoreButton children report back through onAction, which moves the
 * count by 3 and rebuilds after 300 ms.
 */
package com.oblera.hasznaltauto.view.searchformtype

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.CardBinding
import app.textutil.getChildViews
import app.textutil.setRotationAnimated
import app.textutil.showChildren
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamDelegate

/**
 * Expandable group of child bricks. The expansion state and the number of
 * displayed children are kept in the search params.
 */

class ExpandableBrickGroup(context: Context, category: String) : SearchFormItemView(context, category), ShowMoreButton.OnActionListener {
    private var expanded by SearchParamDelegate(keyProvider = { "expanded_${brick.name}" }, defaultValue = false)
    /**
     * Starts at 3, and the validator lambda is true only for counts of at most 10.
     */
    private var displayCount by SearchParamDelegate(keyProvider = { "count_${brick.name}" }, defaultValue = 3, validator = { count: Int -> count <= 10 })
    private var isFullyExpanded by SearchParamDelegate(keyProvider = { "isFullyExpanded_${brick.name}" }, defaultValue = false)
    // Make/model/type groups show only part of their children
    private val isModelTypeGroup = {
        (brick?.name == "marka_modell_t\u00edpusjel_amit_keresek"
                || brick?.name == "marka_modell_t\u00edpusjel_ami_egyaltalan_nem_erdekel")
    }

    private var _binding: CardBinding? = CardBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: CardBinding
        get() = _binding!!

    override fun updateView() {
        binding.caption.text = brick.label
        // The stored state is passed as animated and false as expanding. The icon is therefore set
        // to the non-expanding position, and the rotation is animated only when the group is open.
        updateExpansion(expanded, false)

        binding.footer.setOnClickListener { onHeaderClick(it) }
    }

    override fun onAction(view: ShowMoreButton, action: ShowMoreButton.ButtonAction) {
        // Expand adds 3 to the stored count and Collapse takes 3 off, and the result is written
        // straight back to the search params.
        if (action == ShowMoreButton.ButtonAction.Expand) {
            displayCount += 3
        }
        else if (action == ShowMoreButton.ButtonAction.Collapse) {
            displayCount -= 3
        }
        // Check and update the 'isFullyExpanded' flag
        val fullyExpanded = (displayCount + 1 == brick.children?.size)
        // Fully expanded means the count plus one equals the child total. For example, 7 children
        // reached by going from 3 to 6 gives 6 + 1 == 7, and the button is then disabled.
        isFullyExpanded = fullyExpanded
        view.isEnabled = !fullyExpanded
        // Reveal the children after a short delay
        handler.postDelayed({ showChildren(fullyExpanded) }, 300)
    }

    private fun rebuildChildViews() {
        binding.container.removeAllViews()
        binding.container.visibility = if (expanded) View.VISIBLE else View.GONE
        // Each child is created through the factory from its type ordinal and shares this view's
        // listener. All but the last start hidden, and ShowMoreButton children get this group as
        // their click listener so their clicks reach onAction.
        brick.children?.forEachIndexed { index, child ->
            val childView = SearchFormTypeFactory.create(context, child.type.ordinal, category)
            if (index != brick.children!!.size - 1)
                childView.visibility = View.GONE
            childView.listener = this.listener
            childView.setBrick(child)
            if (childView is ShowMoreButton)
                childView.clickListener = this
            binding.container.addView(childView)
        }
    }

    private fun updateExpansion(animated: Boolean = true, expanding: Boolean = true) {
        if (expanded) {
            // Rebuild the children so they reflect the current state
            showChildren(isFullyExpanded)
        }
        else if (!expanded) {
            binding.container.visibility = View.GONE
        }

        // Rotate anim
        if (animated)
            binding.icon.setRotationAnimated(expanding)
        else
            binding.icon.setRotationAnimated(expanding, 0f)
    }

    private fun showChildren(isFullyExpanded: Boolean) {
        rebuildChildViews()
        // Overrides the visibility that rebuildChildViews chose from expanded, because this path
        // is reached both from the expanded state and from onAction.
        binding.container.visibility = View.VISIBLE
        if (!isModelTypeGroup()) {
            binding.container.getChildViews().forEach {
                it.visibility = View.VISIBLE
            }
        }
        else {
            // Reveals children through the container extension, called with 0 and displayCount.
            // When the group is fully expanded, the first child is hidden afterwards.
            binding.container.showChildren(0, displayCount)
            if (isFullyExpanded)
                binding.container.getChildViews().first().visibility = View.GONE
        }
    }

    // Toggles the expanded state of the group
    private fun onHeaderClick(view: View) {
        expanded = !expanded
        // Uses the defaults, so the icon rotation is animated toward the expanding position.
        updateExpansion()
    }
} // .ExpandableBrickGroup
