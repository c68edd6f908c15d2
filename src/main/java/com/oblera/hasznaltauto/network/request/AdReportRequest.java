package com.oblera.hasznaltauto.network.request;

import i6.c_2;

import java.util.Set;

public class AdReportRequest {
    @c_2("hirkod")
    private long hirkod;
    @c_2("hibakod")
    private Set<String> hibakod;
    @c_2("egyeb")
    private String egyeb;

    /**
     * The set is kept by reference, not copied; as a Set it holds no duplicate codes.
     */
    public AdReportRequest(long hirkod, Set<String> hibakod, String egyeb){
        this.hirkod = hirkod;
        this.hibakod = hibakod;
        this.egyeb = egyeb;
    }
}
