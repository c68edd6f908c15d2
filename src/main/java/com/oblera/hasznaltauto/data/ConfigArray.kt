/*
 * Models a named config with a modification time. getExpiredNames joins, comma-separated, the
 * names of configs with a positive time; for example, a(5) and b(-1) give "a".
 */
package com.oblera.hasznaltauto.data

import app.textutil.defaultName
import com.google.gson.annotations.SerializedName

data class ConfigArray(@SerializedName(value = "name") val name: String = String.defaultName(), @SerializedName(value = "modificationTime") val modificationTime: Long = -1) {

    companion object {
        fun getExpiredNames(configs: List<ConfigArray>): String =
            configs.filter { config -> config.modificationTime > 0 }
                .joinToString { config -> config.name }
    }
}
