package com.oblera.hasznaltauto.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.tabs.TabLayout
import com.oblera.hasznaltauto.R
import ui.GalleryItem

class GalleryTabBar @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {
    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    var current: Int = 0
        set(value) {
            field = if (value > items.lastIndex) 0 else value
            // select the corresponding tab
            // find the correct boundary within the list of groups and use that index
            groupBoundaries?.run {
                indexOfFirst { it.type == items[field].type }.also {
                    (getTabAt(it))?.select()
                }
            }
        }
    var items: List<GalleryItem> = emptyList()
        set(value) {
            field = value
            rebuildGroups()
        }
    // stores the first Slideshow, the first Image, the first HdImage and first Document
    // objects in the data set. Tab list will be using it.
    private var groupBoundaries: List<GalleryItem>? = null

    var listener: OnItemSelectedListener? = null

    // color resource of the unselected tab icons, may be overridden by the style
    private var defStyleRes: Int = 2131099682

    private val selectedColor by lazy {
        ContextCompat.getColor(context, 2131100501)
    }

    private val unselectedColor by lazy {
        ContextCompat.getColor(context, defStyleRes)
    }


    override fun onTabSelected(tab: Tab?) {
        if (tab == null) return
        val iconType = tab.tag as GalleryItemType
        tab.applySelectedTint()
        if (items[current].type != iconType) {
            // call listener only if the tab's type differs from the current item's type
            listener?.onItemSelected(items.indexOfFirst { it.type == iconType })
        }
    }

    override fun onTabUnselected(tab: Tab?) {
        tab?.applyUnselectedTint()
    }

    override fun onTabReselected(tab: Tab?) {
        // unused
    }

    /**
     * Triple of:
     *  - the position of the current image as 0 based index across all the images
     *    of same type in the data set. First image of 3 image would be 0, 2nd whould
     *    be 1 (instead of current position).
     *  - the number of items from the first to the last item of the same type
     *  - the data set item type
     */
    fun getPositionWithinType(): Triple<Int, Int, GalleryItemType> {
        val type = items[current].type
        var offset = 1
        val count = items.indexOfLast { it.type == type }
        val start = items.indexOfFirst { it.type == type }

        if (count != start) {
            offset = 1 + (count - start)
        }

        return Triple(
            current - start,
            offset,
            type
        )
    }

    init {
        addOnTabSelectedListener(this)
        readStyleAttributes()
    }

    private fun rebuildGroups() {
        // the tabs of earlier items go first
        removeAllTabs()
        // find the first Slideshow, Image, HdImage and Document item
        // this list will be used to create the tab bar
        listOf(
            items.firstOrNull { it.type == GalleryItemType.Slideshow },
            items.firstOrNull { it.type == GalleryItemType.Image },
            items.firstOrNull { it.type == GalleryItemType.HdImage },
            items.firstOrNull { it.type == GalleryItemType.Document }
        ).filterNotNull().also {
            groupBoundaries = it

            // set the visibility of the tab bar
            // only show tab bar if therea are more than a single type of image
            // i.e. slideshow, basic, hd, document
            if (it.size > 1) {
                visibility = VISIBLE

                // now setup up the tab bar
                // based on the icon types of the items
                // for example: Image, HdImage and Document icon
                it.forEach { item ->
                    this.newTab().also { tab ->
                        when (item.type) {
                            is GalleryItemType.Image -> {
                                tab.setIcon(2131231082)
                            }

                            is GalleryItemType.HdImage -> {
                                tab.setIcon(2131231060)
                            }

                            is GalleryItemType.Document -> {
                                tab.setIcon(2131231051)
                            }
                            is GalleryItemType.Slideshow -> {
                                tab.setIcon(2131231182)
                            }
                        }
                        // color the icon with the unselected tint
                        tab.applyUnselectedTint()
                        // set the type as the tag so the selected tab's type can be read back
                        tab.tag = item.type

                        // add it to the tab bar
                        addTab(tab)
                    }
                }
            } else {
                // hide the tab bar
                visibility = GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // on attach always select tab 0
        getTabAt(0)?.select()
    }

    // read the unselected icon color resource from the style attributes
    private fun readStyleAttributes() {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.GalleryTabBar,
            defStyleAttr,
            0
        ).also {
            try {
                defStyleRes = it.getResourceId(
                    0,
                    defStyleRes
                )
            } finally {
                it.recycle()
            }
        }
    }

    private fun Tab.applySelectedTint() {
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            selectedColor,
            BlendModeCompat.SRC_IN
        )
        icon?.colorFilter = filter
    }

    private fun Tab.applyUnselectedTint() {
        val filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            unselectedColor,
            BlendModeCompat.SRC_IN
        )
        icon?.colorFilter = filter
    }
}
