package com.oblera.hasznaltauto.features.search.searchparam;

/**
 * Shared singleton marker param with a null value.
 */
public final class ClearSearchParam extends SearchUtilityBase {

    public static final ClearSearchParam INSTANCE = new ClearSearchParam();

    private ClearSearchParam() {
        super(null);
    }
}
