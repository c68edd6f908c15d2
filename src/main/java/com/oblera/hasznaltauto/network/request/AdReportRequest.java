/*
 * Gson request body whose three private fields are set only by the constructor and serialized
 * under the annotated keys, with the string set becoming a JSON array.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

public class AdReportRequest {
    @SerializedName("hirkod")
    private long hirkod;
    @SerializedName("hibakod")
    private Set<String> hibakod;
    @SerializedName("egyeb")
    private String egyeb;

    public AdReportRequest(long hirkod, Set<String> hibakod, String egyeb){
        this.hirkod = hirkod;
        this.hibakod = hibakod;
        this.egyeb = egyeb;
    }
}
