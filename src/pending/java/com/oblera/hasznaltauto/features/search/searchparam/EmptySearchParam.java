package com.oblera.hasznaltauto.features.search.searchparam;

/**
 * Shared singleton marker param with a null value.
 */
public final class EmptySearchParam extends SearchUtilityBase {

    public static final EmptySearchParam INSTANCE = new EmptySearchParam();

    private EmptySearchParam() {
        super(null);
    }
}
