/*
 * loadAds starts a list, and loadNextPage continues it from the link the view received. The two
 * ad-slot methods fill one slot, or a slot at a list position, through the given callback.
 */
package app.ads.list

import app.mvp.Presenter
import com.google.gson.JsonElement
import com.oblera.hasznaltauto.data.adlist.AdListAdvInterface
import com.oblera.hasznaltauto.network.response.data.LinksResponse

/**
 * The result list's presenter: the first page of ads (of a category's search form, or of a saved
 * search / notification's JSON), the next page by its link, and the list's ad slots.
 */
interface AdListPresenterContract : Presenter {
    fun loadAds(searchParams: JsonElement?)
    fun loadNextPage(next: LinksResponse.Link)
    fun loadVeldanor(slotId: String?, callback: AdListAdvInterface)
    fun loadVeldanorList(slotId: String?, position: Int, callback: AdListAdvInterface)
}
