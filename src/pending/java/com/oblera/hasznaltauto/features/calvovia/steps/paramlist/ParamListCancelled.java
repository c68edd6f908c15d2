package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton state; the private constructor keeps it the only instance.
 */
public final class ParamListCancelled extends ParamListState {
    public static final ParamListCancelled INSTANCE = new ParamListCancelled();

    private ParamListCancelled() {
        super(null);
    }
}
