/*
 * Request body wrapping a list of numeric ids under the key ids; the list is kept by reference,
 * not copied.
 */
package com.oblera.hasznaltauto.network.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemoveRequest {

    @SerializedName("ids")
    private List<Long> ids;

    public RemoveRequest(List<Long> ids) {
        this.ids = ids;
    }
}
