/*
 * Loads pages of ads through the API and passes each successful result to the attached view, and
 * fills ad slots through VeldanorManager. The Inject fields are set in init before listCallback is
 * built, because the callback's constructor reads context. Every view call goes through view?, so
 * results that arrive after detach are dropped. loadAds picks a request from searchMode,
 * searchParams and the session location; loadNextPage follows a link from an earlier page with the
 * same location rule.
 */
package app.ads.list

import android.content.Context

import api.AdApi
import app.session.SessionManager2
import app.textutil.NetworkMonitor
import app.mvp.BaseView
import retrofit2.Call
import retrofit2.Response

import com.google.gson.JsonElement

import com.oblera.hasznaltauto.application.Hasznaltauto
import com.oblera.hasznaltauto.data.adlist.AdListAdvInterface
import com.oblera.hasznaltauto.data.veldanor.VeldanorExtModel
import com.oblera.hasznaltauto.data.veldanor.interfaces.VeldanorExtendedInterface
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import com.oblera.hasznaltauto.manager.VeldanorManager
import com.oblera.hasznaltauto.manager.EventTracker
import com.oblera.hasznaltauto.network.ApiCallback
import com.oblera.hasznaltauto.network.response.AdResultResponse
import com.oblera.hasznaltauto.network.response.data.LinksResponse

import javax.inject.Inject

class AdListPresenter(
    private val category: String,
    private val searchMode: Boolean
) : AdListPresenterContract {

    @Inject lateinit var context: Context
    @Inject lateinit var api: AdApi
    @Inject lateinit var sessionManager: SessionManager2
    @Inject lateinit var analyticsManager: EventTracker
    @Inject lateinit var veldanorManager: VeldanorManager
    /**
     * Set by attach and cleared by detach; while it is null, results and slot callbacks have no
     * effect.
     */
    private var view: AdListView? = null
    /**
     * One callback is shared by every list request, so first pages and next pages all reach
     * showAds.
     */
    private val listCallback: ApiCallback<AdResultResponse>

    init {
        // Must run first: reading a lateinit field before injection throws
        // UninitializedPropertyAccessException.
        Hasznaltauto.getInstance().applicationComponent.inject(this)
        listCallback = object : ApiCallback<AdResultResponse>(context) {
            override fun handleSuccessResponse(call: Call<AdResultResponse>, response: Response<AdResultResponse>) {
                val adResultResponse = response.body()
                // A null body shows nothing. A missing meta or totalCount becomes the text "null"
                // through toString.
                if (adResultResponse != null) view?.showAds(
                    adResultResponse.items,
                    adResultResponse.next,
                    adResultResponse.meta?.totalCount.toString(),
                    adResultResponse.customTarget,
                    adResultResponse.tealiumFilters
                )
            }
        }
    }

    /**
     * Sends slot results to the current view together with the caller's AdListAdvInterface.
     */
    private fun createVeldanorCallback(callback: AdListAdvInterface): VeldanorExtendedInterface {
        return object : VeldanorExtendedInterface {
            override fun showVeldanor(veldanorResponse: VeldanorExtModel) {
                view?.showVeldanor(veldanorResponse, callback)
            }

            override fun showVeldanorList(veldanorList: List<VeldanorExtModel>) {
                view?.showVeldanorList(veldanorList, callback )
            }
        }
    }

    override fun detach() {
        view = null
    }

    /**
     * Example: searchMode false, params present, location (0.0, 19.0): the latitude is 0.0, so
     * getAds runs with page size 15 and no coordinates.
     */
    override fun loadAds(searchParams: JsonElement?) {
        if (NetworkMonitor.isDisconnected()) {
            view?.showNoConnection()
            return
        }
        if (searchMode) {
            if (searchParams == null) {
                // Nothing to search for: show an empty result
                view?.showAds(emptyList(), null, "0", "", null)
            } else api.searchAds(SearchParams.createSearchParamsFromJson(searchParams)).enqueue(listCallback)
        } else if (searchParams != null) {
            // Location-based search only when a real location is known
            val location = sessionManager.location
            // A coordinate of exactly 0.0 on either axis counts as no location.
            if (location == null || location.latitude == 0.0 || location.longitude == 0.0)
                api.getAds(searchParams, 15).enqueue(listCallback)
            else api.getAdsNearLocation(searchParams, 15, location.latitude, location.longitude).enqueue(listCallback)
        } else {
            val map = SearchParams.getParams(category)
            // The category's params must contain "kategoriaNev"; otherwise no request is made.
            if (map.isEmpty() || !map.containsKey("kategoriaNev")) view?.showMissingCategory() else api.getAdsByParams(map, 15).enqueue(listCallback)
        }
    }

    override fun loadVeldanorList(slotId: String?, position: Int, callback: AdListAdvInterface) {
        // The slot name, category, 0 and the list position are passed to the manager unchanged.
        veldanorManager.showVeldanorInSlot("list_veldanor", slotId, category, 0, position, createVeldanorCallback(callback))
    }

    override fun attach(baseView: BaseView) {
        // Throws ClassCastException if the view does not implement AdListView.
        view = baseView as AdListView
    }

    override fun loadNextPage(next: LinksResponse.Link) {
        val location = sessionManager.location
        // Uses the same location rule as loadAds but has no connectivity check and ignores
        // searchMode.
        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) api.getNextPage(next.href).enqueue(
            listCallback
        ) else api.getNextPageNearLocation(next.href, location.latitude, location.longitude).enqueue(
            listCallback
        )
    }

    override fun loadVeldanor(slotId: String?, callback: AdListAdvInterface) {
        veldanorManager.showVeldanorList(slotId, category, createVeldanorCallback(callback))
    }
}
