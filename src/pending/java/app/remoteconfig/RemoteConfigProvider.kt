/*
 * An extension on ConfigSource that returns the shared FirebaseRemoteConfig instance without using
 * its receiver.
 */
package app.remoteconfig

import app.config.ConfigSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun ConfigSource.getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}
