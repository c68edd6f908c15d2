package com.oblera.hasznaltauto.network.response;

import q6.c_2;

public class SearchResultCountResponse {

    /**
     * Kept as text, not a number, exactly as the server sends it.
     */
    @c_2("totalCount")
    private String totalCount;

    @c_2("totalCountText")
    private String totalCountText;

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalCountText() {
        return totalCountText;
    }

}
