/*
 * Three business-hours states; $ENTRIES wraps values() once as a Kotlin EnumEntries list returned
 * by getEntries.
 */
package com.oblera.hasznaltauto.features.business_hours.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BusinessStatus {
    Open,
    Closed,
    Negotiable;

    private static final EnumEntries<BusinessStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BusinessStatus> getEntries() {
        return $ENTRIES;
    }
}
