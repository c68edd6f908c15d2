/*
 * Turns a tracking model's params into extra analytics fields. These are a user id when a
 * logged-in account exists, event or view fields chosen by the lowercased type, fixed environment
 * and platform values, and a numeric level2_site looked up from the site-name table.
 */
package com.oblera.hasznaltauto.manager

import android.content.Context
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.ParamContributor
import java.util.Locale

class XitiParamsMapper(private val context: Context) : ParamContributor {
    companion object {
        private const val DEFAULT_LEVEL2_SITE = 8
    }

    /**
     * Site names mapped to numeric level2 ids; any name not listed falls back to
     * DEFAULT_LEVEL2_SITE, the same value as "other".
     */
    private val level2SiteIds = sortedMapOf(
        "error_page" to 2,
        "ad_insertion" to 5,
        "other" to DEFAULT_LEVEL2_SITE,
        "account" to 9,
        "ad_manage" to 89,
        "list_all" to 90,
        "customer_support" to 98,
        "trader_detail" to 150,
        "trader_car_list" to 151,
        "trader_list" to 152,
        "priority_list" to 160,
        "filters" to 161,
        "splash" to 162,
        "settings" to 163,
        "autobusz" to 101,
        "egyeb" to 102,
        "haszonjarmu" to 103,
        "munkagep" to 104,
        "kishaszonjarmu" to 105,
        "lakokocsi" to 106,
        "motor" to 107,
        "potkocsi" to 108,
        "szemelyauto" to 109,
        "hajo" to 110,
        "location" to 163 // Same as settings
    )

    override fun contribute(model: AnalyticsTrackModel): Map<String, Any> {
        val jsonData = mutableMapOf<String, Any>()
        val params = model.params
        val sessionManager = SessionManager2.init(context)
        sessionManager.getAccountId()?.let {
            if (sessionManager.isLoggedIn) {
                jsonData["user_id"] = it
            }
        }

        // The type is compared case-insensitively, so "EVENT" and "event" match alike; any other
        // type, including a missing one, adds neither set of fields.
        when (params["type"].toString().lowercase(Locale.ROOT)) {
            "event" -> {
                // For page_type "list" and event_id "tap" this yields "list::tap".
                jsonData["xiti_click_chapter_name"] = "${params["page_type"]}::${params["event_id"]}"
                jsonData["click_type"] = "action"
            }
            "view" -> {
                jsonData["page_type"] = params["page_type"] ?: ""
                jsonData["name"] = params["page_type"].toString().lowercase(Locale.ROOT) + "_view"
            }
        }

        jsonData["environment"] = "prod"
        jsonData["platform"] = "android"

        // Only set when the params carry level2_site: "motor" gives 107, an unlisted name gives 8.
        params["level2_site"]?.let {
            jsonData["level2_site"] = level2SiteIds[it] ?: DEFAULT_LEVEL2_SITE
        }

        return jsonData
    }
}
