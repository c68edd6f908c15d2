/*
 * Gson body that carries a push token under the push_token key.
 */
package com.oblera.hasznaltauto.features.messaging.data

import com.google.gson.annotations.SerializedName

data class PushTokenDto(@SerializedName("push_token") private val pushToken: String?)
