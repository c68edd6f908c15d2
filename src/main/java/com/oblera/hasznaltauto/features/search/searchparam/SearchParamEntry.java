package com.oblera.hasznaltauto.features.search.searchparam;

/**
 * A search parameter as a key and value pair.
 */
public class SearchParamEntry {
    /**
     * Both fields are public and mutable; value may be any type, including null.
     */
    public String key;
    public Object value;

    public SearchParamEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
