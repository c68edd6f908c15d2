package com.oblera.hasznaltauto.features.messaging.data

import q6.c_2

/**
 * Serialized under the key push_token; a null token is allowed.
 */
data class PushTokenDto(@c_2("push_token") private val pushToken: String?)
