/*
 * Gson target that receives the response's message string, or null if the key is absent.
 */
package com.oblera.hasznaltauto.network.response.data;

import com.google.gson.annotations.SerializedName;

public class AdReportResponse {
    @SerializedName("message")
    public String message;
}
