package com.oblera.hasznaltauto.enums;

import P9.EnumEntries;
import P9.EnumEntriesKt;

import q6.c_2;

/**
 * Price display styles; the serialized names are snake_case while constants are CamelCase.
 */
public enum PriceType {
    @c_2("primary")
    Primary, @c_2("primary_highlighted")
    PrimaryHighlighted, @c_2("secondary")
    Secondary, @c_2("secondary_basic")
    SecondaryBasic, @c_2("secondary_highlighted")
    SecondaryHighlighted, @c_2("inactive")
    Inactive, @c_2("link")
    Link;

    /**
     * Built once from values(), so the entry order follows the declaration order.
     */
    private static final EnumEntries<PriceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PriceType> getEntries() {
        return $ENTRIES;
    }
}
