/*
 * The presenter drives these callbacks. showAds delivers each page together with the link that is
 * passed back to loadNextPage, and the ad-slot methods hand back the callback the presenter was
 * given.
 */
package app.ads.list

import app.mvp.BaseView
import com.oblera.hasznaltauto.data.adlist.AdListAdvInterface
import com.oblera.hasznaltauto.data.adlist.AdListItem
import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel
import com.oblera.hasznaltauto.network.response.data.LinksResponse

/**
 * The result list's view: a page of ads with the next-page link and the total count, the
 * no-connection and missing-category states, and the filled ad slots.
 */
interface AdListView : BaseView {
    fun showAds(items: List<@JvmSuppressWildcards AdListItem>?, next: LinksResponse.Link?, totalCount: String?, customTarget: String?, tealiumFilters: Map<String, @JvmSuppressWildcards String>?)
    fun showNoConnection()
    fun showMissingCategory()
    fun showVeldanor(veldanorResponse: VeldanorExtModel, callback: AdListAdvInterface)
    fun showVeldanorList(veldanorList: List<*>, callback: AdListAdvInterface)
}
