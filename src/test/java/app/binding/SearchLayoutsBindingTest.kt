/*
 * Inflates each search layout under a throwaway FrameLayout without attaching it. Each binding
 * class is then built directly on the root and must find its mapped views. The group card goes
 * through its binding's own inflate instead.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The search area's layouts carry the root tags, binding tags and ids their bindings map (J05 tabs,
 * J07 select list, J08 location prompt, J09 priority card, advanced-search group).
 */
@RunWith(RobolectricTestRunner::class)
class SearchLayoutsBindingTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
    )

    /**
     * The parent lets root layout params resolve; false keeps the view unattached.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    @Test
    fun bindingsFindTheViewsOfTheirLayouts() {
        val pager = TabbedMainBinding(null, inflate(R.layout.fragment_view_pager))
        assertNotNull(pager.tabs); assertNotNull(pager.viewPager); assertNotNull(pager.fab); assertNotNull(pager.appBar)

        val list = RecyclerProgressBinding(null, inflate(R.layout.fragment_search_form_list))
        assertNotNull(list.recyclerView); assertNotNull(list.progressBar)

        val location = ListingButtonsBindingImpl(null, inflate(R.layout.fragment_location))
        assertNotNull(location.button); assertNotNull(location.secondaryLabel); assertNotNull(location.title)

        val card = AdListItemBindingImpl(null, inflate(R.layout.row_ad_sms_prior))
        assertNotNull(card.image); assertNotNull(card.heading); assertNotNull(card.tags)

        val group = CardBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        // content is the root itself, hence assertSame.
        assertSame(group.root, group.content); assertNotNull(group.container); assertNotNull(group.caption)

        assertNotNull(ProgressFrameBinding(null, inflate(R.layout.row_progressbar)).progressBar)
    }
}
