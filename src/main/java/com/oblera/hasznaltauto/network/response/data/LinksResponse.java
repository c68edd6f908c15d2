/*
 * Paging links read from _links: self, next and last, each an object with a single href; any key
 * that is absent leaves its link null.
 */
package com.oblera.hasznaltauto.network.response.data;

import com.google.gson.annotations.SerializedName;

public class LinksResponse {

    @SerializedName("self")
    private Link self;

    @SerializedName("next")
    private Link next;

    @SerializedName("last")
    private Link last;

    public Link getLast() {
        return last;
    }

    public Link getNext() {
        return next;
    }

    public Link getSelf() {
        return self;
    }

    public class Link {
        @SerializedName("href")
        public String href;
    }
}
