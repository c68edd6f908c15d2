package com.oblera.hasznaltauto.features.comparison.domain;

import P9.a_2;
import P9.b_2;

/**
 * Order of constants is part of the contract; ENTRIES follows it.
 */
public enum AccessoryMarker {
    LEFT,
    RIGHT,
    BOTH;

    /**
     * Built once from values() so callers share one list.
     */
    private static final a_2 ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
