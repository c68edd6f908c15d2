/*
 * Sets up the app once per process when Android creates the Application, before any activity runs.
 * onCreate first publishes the instance and app context and resolves the dependency component. It
 * then applies theme and location defaults, hooks connectivity changes, starts Firebase and
 * requests the messaging token asynchronously. Consent must be initialized and waited on before
 * the tracking manager is built and started. On Android 8.0 and later a default notification
 * channel is registered last.
 */
package com.oblera.hasznaltauto.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.connectivity.ConnectivityNotifier
import app.consent.ConsentManager
import app.context.AppContextHolder
import app.di.AppComponent
import app.di.InjectedApplication
import app.environment.TealiumEnvironment
import app.startup.StartupInitializer
import app.textutil.NetworkMonitor
import app.textutil.PlayServicesChecker
import app.tracking.TealiumBuilder
import app.tracking.TealiumBuilderBase
import app.tracking.TrackingManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.manager.XitiParamsMapper
import di.entrypoint.EntryPointResolver
import timber.log.Timber

class Hasznaltauto : InjectedApplication() {

    lateinit var consentManager: ConsentManager

    lateinit var applicationComponent: AppComponent

    /**
     * Holds the Firebase messaging token once the asynchronous request succeeds; until then, or if
     * the request fails, it keeps its initial value.
     */
    var fcmToken: String = ""

    override fun onCreate() {
        super.onCreate()
        // Set first so getInstance works for any code that the following steps trigger.
        application = this
        AppContextHolder.init(applicationContext)

        applicationComponent = EntryPointResolver.resolveEntryPoint(
            context = this,
            entryPoint = AppComponent::class.java
        )

        StartupInitializer.initialize(this)

        // The stored theme mode is applied only below Android 12; on Android 12 and later this
        // call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppCompatDelegate.setDefaultNightMode(LocalSettings().themeMode)
        }

        if (!PlayServicesChecker.isPlayServicesAvailable(context = this)) {
            LocalSettings().apply {
                setCurrentLocation(false)
            }
        }
        NetworkMonitor.registerNetworkCallback(context = this) { isConnected ->
            ConnectivityNotifier.onConnectivityChanged(this, isConnected!!)
        }

        // Must run before FirebaseMessaging.getInstance below, which needs an initialized default
        // FirebaseApp.
        FirebaseApp.initializeApp(this)

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->

                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }

                fcmToken = task.result

                Timber.tag("FirebaseMessaging").d("FCM token received")

            }


        consentManager.initialize(application = this)
        // Blocks here, so the trackers started below are created only after the consent manager
        // reports ready.
        consentManager.waitUntilReady()

        val defaultParamsMapper = mutableListOf<XitiParamsMapper>()
        defaultParamsMapper.add(XitiParamsMapper(context = this))

        val tealiumEnv = TealiumEnvironment.resolve(false)

        val builders: Array<TealiumBuilderBase> = arrayOf(
            TealiumBuilder(
                account = "your-tealium-account",
                profile = "your-tealium-profile",
                tealiumEnv
            )
        )

        TrackingManager(
            context = this,
            paramsMappers = defaultParamsMapper,
            tealiumBuilders = *builders
        ).startTrackers()

        // NotificationChannel exists only from API 26. Creating a channel whose id already exists
        // does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.setDescription(getString(R.string.default_notification_channel_desc))
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    companion object {
        /**
         * Because this is lateinit, reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Hasznaltauto

        @JvmStatic
        fun getInstance(): Hasznaltauto = application
    }
}
