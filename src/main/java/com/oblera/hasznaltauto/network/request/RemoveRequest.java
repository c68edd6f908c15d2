package com.oblera.hasznaltauto.network.request;

import java.util.List;

import q6.c_2;

public class RemoveRequest {

    /**
     * Ids of the items to remove, sent as a JSON array.
     */
    @c_2("ids")
    private List<Long> ids;

    public RemoveRequest(List<Long> ids) {
        this.ids = ids;
    }
}
