/*
 * Generic Gson target for paged list endpoints: items of type O plus links, paging meta, a custom
 * target, a title and a string map of filters. Subclasses only fix O. getItems never returns null,
 * because a missing items key yields an empty list.
 */
package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.network.response.data.LinksResponse;
import com.oblera.hasznaltauto.network.response.data.MetaResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * alap típus a listát visszaadó endpointokra
 *
 * @param <O> a lista elemeinek típusa
 */
public class BaseListResponse<O> {

    @SerializedName("_links")
    protected LinksResponse links;

    @SerializedName("_meta")
    protected MetaResponse meta;

    @SerializedName("_customtarget")
    protected String customTarget;

    /**
     * Declared as Object, so Gson maps whatever JSON shape arrives, such as a string, a number, a
     * list or a map.
     */
    @SerializedName("_title")
    protected Object title;

    @SerializedName("tealiumFilters")
    protected Map<String, String> tealiumFilters;

    @SerializedName("items")
    protected List<O> items;

    public String getCustomTarget() {
        return customTarget;
    }

    public List<O> getItems() {
        // The empty list is immutable, so callers that add to it get
        // UnsupportedOperationException.
        if (this.items == null) return Collections.emptyList();
        return items;
    }

    public LinksResponse getLinks() {
        return this.links;
    }

    public MetaResponse getMeta() {
        return this.meta;
    }

    public LinksResponse.Link getNext() {
        // Throws NullPointerException when the response had no _links, and returns null when next
        // is absent.
        return this.links.getNext();
    }

    public Map<String, String> getTealiumFilters() {
        return this.tealiumFilters;
    }
}
