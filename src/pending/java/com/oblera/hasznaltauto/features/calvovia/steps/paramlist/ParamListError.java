package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton state carrying no detail; the private constructor keeps it the only instance.
 */
public final class ParamListError extends ParamListState {
    public static final ParamListError INSTANCE = new ParamListError();

    private ParamListError() {
        super(null);
    }
}
