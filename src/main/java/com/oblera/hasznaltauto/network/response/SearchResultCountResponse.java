/*
 * Holds a result count as a string plus a display text; because the count stays a string, callers
 * must parse the number themselves.
 */
package com.oblera.hasznaltauto.network.response;

import com.google.gson.annotations.SerializedName;

public class SearchResultCountResponse {

    @SerializedName("totalCount")
    private String totalCount;

    @SerializedName("totalCountText")
    private String totalCountText;

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalCountText() {
        return totalCountText;
    }

}
