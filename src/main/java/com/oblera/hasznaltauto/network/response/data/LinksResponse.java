package com.oblera.hasznaltauto.network.response.data;

import q6.c_2;

/**
 * Paging links; each is null when the server omits it.
 */
public class LinksResponse {

    @c_2("self")
    private Link self;

    @c_2("next")
    private Link next;

    @c_2("last")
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

    /**
     * Inner non-static class; Gson can still instantiate it when deserializing.
     */
    public class Link {
        @c_2("href")
        public String href;
    }
}
