package com.oblera.hasznaltauto.features.business_hours.domain;

import P9.a_2;
import P9.b_2;

/**
 * Business status values; the entries list is built once from values().
 */
public enum BusinessStatus {
    Open,
    Closed,
    Negotiable;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
