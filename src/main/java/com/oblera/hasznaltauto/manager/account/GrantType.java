/*
 * Two grant kinds that Gson reads and writes as the strings user and trader.
 */
package com.oblera.hasznaltauto.manager.account;

import com.google.gson.annotations.SerializedName;

public enum GrantType {
    @SerializedName("user")
    user,
    @SerializedName("trader")
    trader
}
