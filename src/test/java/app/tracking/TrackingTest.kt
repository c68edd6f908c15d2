/*
 * Covers the path from a tracked model to Tealium and the parameters each kind of event builds.
 * TrackingManager starts its trackers from a TealiumBuilder, after which GlobalTracker.track
 * reaches the Tealium instance named by account and profile. On the way, each contributor's values
 * are merged in and the filter's keys are removed. GlobalTracker is static, so every test clears
 * its tracker afterwards.
 */
package app.tracking

import app.pulse.track.AdViewTrackModel
import app.pulse.track.PulseListTrackModel
import com.google.gson.JsonArray
import com.oblera.hasznaltauto.manager.EventTracker
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tracking parameters mapped: event params, contributors, filter, and the hand-on to the trackers. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    @After
    fun forgetTracker() {
        // Leaves no tracker behind for the next test, because the static registration outlives the
        // test instance.
        GlobalTracker.setTracker(null)
    }

    @Test
    fun trackedModelReachesTealiumMergedWithContributorsWithoutFilteredKeys() {
        // The contributor sees the model, so its value can depend on the model's params: 163 for
        // the settings site and 8 otherwise.
        val contributor = object : ParamContributor {
            override fun contribute(model: AnalyticsTrackModel) =
                mapOf("user_id" to "42", "level2_site" to if (model.params["level2_site"] == "settings") 163 else 8)
        }
        // Keys listed in the filter are dropped from the payload even when the model or a
        // contributor sets them.
        val filter = ParamFilter().apply { keys.add("acmh_uptesv") }
        TrackingManager(RuntimeEnvironment.getApplication(), listOf(contributor), TealiumBuilder("acc", "prof", "dev", filter = filter))
            .startTrackers()

        GlobalTracker.track(
            AnalyticsTrackModel().trackViewWithParams("settings", "settings", PageTrackType("settings_page", "7"), mapOf("extra" to 1))
        )

        // single() fails unless exactly one call was dispatched.
        val view = Tealium.get("acc.prof").tracked.single() as TealiumView
        val data = view.payload()
        assertEquals("settings", view.viewName)
        assertEquals("42", data["user_id"])
        assertEquals(163, data["level2_site"]) // the contributor's value wins over the model's
        assertEquals("view_page", data["acmh_event_type"])
        assertEquals("settings_page", data["acmh_obj_id"])
        assertEquals("7", data["acmh_account_id"])
        assertEquals(1, data["extra"])
        assertFalse(data.containsKey("acmh_uptesv"))
    }

    @Test
    fun eventTypeAndModelKeysFollowTheTrackedEvent() {
        // No account id was passed, so the key is left out rather than holding null.
        val home = AnalyticsTrackModel().trackView("splash", "splash", HomePageEvent("splash_page", null)).params
        assertEquals("view_frontpage", home["acmh_event_type"])
        assertFalse(home.containsKey("acmh_account_id"))

        // The event type given in the extra params is overridden by the one the ad event implies,
        // so the result is view_ad and not other.
        val ad = AnalyticsTrackModel().trackViewWithParams(
            "adview", "account", AdViewPageEvent("7", AdViewTrackModel(adId = "123", objectName = "Opel Astra")),
            mapOf("acmh_event_type" to "other")
        ).params
        assertEquals("view_ad", ad["acmh_event_type"])
        assertEquals("ad_view_page", ad["acmh_obj_id"])
        assertEquals("Opel Astra", ad["acmh_obj_name"])
        assertEquals("123", ad["acmh_ad_id"])

        val list = AnalyticsTrackModel().trackView(
            "list", "list_all", ListingPageEvent(null, PulseListTrackModel(category = "szemelyauto", listItems = JsonArray()))
        ).params
        assertEquals("view_listing", list["acmh_event_type"])
        assertEquals("szemelyauto", list["acmh_category"])
        // An empty item array adds no items key at all.
        assertFalse(list.containsKey("acmh_items"))

        // A link carries exactly these five keys, with the event id reused as the click chapter
        // name.
        val link = AnalyticsTrackModel().trackLink("favorites_list", null, "comparison_clicked", AnalyticsConstants.trackType).params
        assertEquals(
            mapOf(
                "acmh_uptesv" to 240, "page_type" to "favorites_list", "type" to "link",
                "event_id" to "comparison_clicked", "xiti_click_chapter_name" to "comparison_clicked"
            ),
            link
        )
    }

    @Test
    fun eventTrackerHandsEventsOnToTheRegisteredTracker() {
        val seen = mutableListOf<AnalyticsTrackModel>()
        GlobalTracker.setTracker(object : Tracker {
            override fun onTrack(model: AnalyticsTrackModel) {
                seen.add(model)
            }
        })

        // A fresh EventTracker is created for each call, so the events reach the registered
        // tracker only through the static GlobalTracker.
        EventTracker().trackEventWithParams("registration_submit", mapOf("step" to 2))
        EventTracker().trackEvent("saved_search")

        assertEquals(listOf("registration_submit", "saved_search"), seen.map { it.params["event_id"] })
        assertEquals(2, seen[0].params["step"])
        // The event id is also copied into the object id key.
        assertEquals("registration_submit", seen[0].params["acmh_obj_id"])
    }
}
