package com.oblera.hasznaltauto.features.search.searchparam;

/**
 * Shared singleton marker param with a null value.
 */
public final class DefaultSearchParam extends SearchUtilityBase {

    public static final DefaultSearchParam INSTANCE = new DefaultSearchParam();

    private DefaultSearchParam() {
        super(null);
    }
}
