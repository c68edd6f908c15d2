/*
 * Runs the launch screen: it shows a looping animated logo and asks for consent. Once consent is
 * settled, it records a splash view, synchronizes configs and then forwards to the start
 * destination. A consent error instead opens the blocker screen with code 100, and a consent
 * timeout takes the same path as success. In both cases this activity finishes itself, so it does
 * not stay on the back stack.
 */
package com.oblera.hasznaltauto.application

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.ImageItemBinding
import app.consent.ConsentManager
import app.device.DeviceHelper
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.HomePageEvent
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.blocker.BlockerActivity
import com.oblera.hasznaltauto.manager.ConfigManager

class MainActivity : InjectedActivity() {

    /**
     * Created on first access, which happens only inside routeToStartDestination after configs are
     * synchronized; the graph is set at that moment.
     */
    private val navController: NavController by lazy {
        NavController(this).apply {
            setGraph(R.navigation.mobile_navigation_main)

        }
    }

    lateinit var consentManager: ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate is called.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val binding = ImageItemBinding.inflate(layoutInflater)
        val drawable = AnimatedVectorDrawableCompat.create(
            binding.root.context,
            R.drawable.odax_animated
        )

        if (drawable != null) {
            // Starts the animation again each time it ends, so it keeps looping
            drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(endedDrawable: Drawable) {
                    // The restart is posted to the image view's queue, so it runs after this end
                    // callback has returned rather than inside it.
                    binding.image.post { restartAnimation(drawable) }
                }
            })
            binding.image.setImageDrawable(drawable)
            drawable.start()
        }
        setContentView(binding.root)

        DeviceHelper.setAppStarted(true)

        consentManager.showPreferencesIfNeeded(
            activity = this,
            onSuccess = ::onConsentSuccess,
            onError = ::navigateToConsentCollectionErrorScreen,
            onTimeout = ::onConsentSuccess,
        )
    }

    private fun restartAnimation(drawable: AnimatedVectorDrawableCompat) {
        drawable.start()
    }

    private fun navigateToConsentCollectionErrorScreen() {
        val intent: Intent = (BlockerActivity.createIntent(context = this, errorCode = 100))
        startActivity(intent)
        finish()
    }

    private fun onConsentSuccess() {
        // Tracks the splash page view and passes the session's account id as the page type.
        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackViewWithParams(
                screenName = "splash",
                subLevel = "splash",
                pageEvent = HomePageEvent(
                    pageValue = "splash_page",
                    gaPageType = SessionManager2.init(baseContext).accountId
                )
            )
        )

        // routeToStartDestination runs only from the synchronizeConfigs callback, so navigation
        // waits until the configs have been synchronized.
        ConfigManager.getOrCreate(this).synchronizeConfigs { routeToStartDestination(activity = this) }
    }

    companion object {

        // Opens the saved searches when launched with that command, otherwise hands the launch intent to navigation
        private fun routeToStartDestination(activity: MainActivity) {
            val bundle = activity.intent.extras
            // The literal is compared first, so a missing command value simply fails the test
            // instead of throwing.
            if (bundle != null && "mentettKeresesek" == bundle.getString("command")) {
                activity.navController
                    .navigate(R.id.saved_searches)
            } else {
                activity.navController.handleDeepLink(activity.intent)
            }
            // Finishes after navigating in both branches, which removes the launch activity.
            activity.finish()
        }
    }

}
