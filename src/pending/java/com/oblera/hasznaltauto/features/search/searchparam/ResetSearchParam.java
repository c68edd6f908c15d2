package com.oblera.hasznaltauto.features.search.searchparam;

/**
 * Shared singleton marker param with a null value.
 */
public final class ResetSearchParam extends SearchUtilityBase {

    public static final ResetSearchParam INSTANCE = new ResetSearchParam();

    private ResetSearchParam() {
        super(null);
    }
}
