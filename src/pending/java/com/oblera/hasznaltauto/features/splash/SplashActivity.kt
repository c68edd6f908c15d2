/*
 * Runs the splash screen while startup work in CityPreferences completes, then hands off to the
 * search screen. onCreate resets search state, registers a local receiver for the loading-finished
 * and logout broadcasts, and starts initialization. A loading-finished broadcast opens
 * SearchActivity in a cleared task and finishes the splash, but only while the activity is
 * resumed. If it arrives while paused, the resumed and pendingLoadingFinish flags hold it until
 * onResume replays it. A logout broadcast clears the session and the search state.
 */
package com.oblera.hasznaltauto.features.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.tracker.core.Analytics
import com.oblera.tracker.core.EventBuilder
import com.oblera.tracker.core.ScreenEvent
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.base.view.activity.BaseActivity
import com.oblera.hasznaltauto.databinding.ActivitySplashBinding
import com.oblera.hasznaltauto.features.calvovia.helper.CalvoViaChecker
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.manager.CityPreferences
import com.oblera.hasznaltauto.manager.FlatListLoader
import com.oblera.hasznaltauto.manager.account.SessionManager
import com.oblera.hasznaltauto.manager.status.AppStatus
import com.oblera.hasznaltauto.util.Util

class SplashActivity : BaseActivity() {

    /**
     * Its initialize call starts the startup work whose completion is announced by the
     * loading-finished broadcast.
     */
    private val startupManager: CityPreferences = CityPreferences()
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * True only between onResume and onPause; the activity is not started from the background
     * while this is false.
     */
    private var resumed = false
    /**
     * Set when a loading-finished broadcast arrives while paused, so onResume can replay it
     * exactly once.
     */
    private var pendingLoadingFinish = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CalvoViaChecker.setFreshStart(true)

        Util.setup(this)

        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        // SRC_IN keeps the spinner's shape but paints it white.
        binding.progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = handleBroadcast(context, intent)
        }

        FirebaseCrashlytics.getInstance().a(this.javaClass.simpleName)
        clearSearchState()

        AppStatus.setEnabled(false)

        // The receiver is registered before initialize runs, so any broadcast the startup work
        // sends finds it already listening.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, addActions(IntentFilter()))
        startupManager.initialize()
    }

    override fun onResume() {
        super.onResume()
        Analytics.track(
            EventBuilder().build(
                "splash",
                "splash",
                ScreenEvent(
                    "splash_page",
                    SessionManager.getInstance(baseContext).getUserId()
                )
            )
        )

        // The receiver stays registered until onDestroy; a finish received while paused is
        // handled here.
        resumed = true
        if (pendingLoadingFinish) {
            pendingLoadingFinish = false
            // A fresh Intent with the same action goes through the normal path, which now sees
            // resumed as true.
            handleBroadcast(this, Intent("action.LoadingFinishEvent"))
        }
    }

    private fun clearSearchState() {
        // Resets the stored "orderByKereso" entry to null and reloads, so a new session starts
        // without the previous ordering.
        FlatListLoader.getInstance(this).put("orderByKereso", null, null)
        FlatListLoader.getInstance(this).load()
    }

    override fun onPause() {
        super.onPause()

        resumed = false
    }

    override fun onDestroy() {
        // Unregistering here pairs with the registration in onCreate; the receiver stays active
        // across pause and resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    private fun addActions(intentFilter: IntentFilter): IntentFilter {
        intentFilter.addAction("action.LoadingFinishEvent")
        intentFilter.addAction("action.LogoutEvent")
        return intentFilter
    }

    private fun handleBroadcast(context: Context, intent: Intent) {
        if (intent.action == "action.LoadingFinishEvent") {
            if (!resumed) {
                pendingLoadingFinish = true
                return
            }
            val callingIntent = SearchActivity.newIntent(this, false)
            // CLEAR_TASK together with NEW_TASK removes the splash and any older activities, so
            // Back from search does not return here.
            callingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(callingIntent)
            finish()
        } else if (intent.action == "action.LogoutEvent") {
            SessionManager.getInstance(context).clearSession(true)
            clearSearchState()
        }
    }
}
