package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton state; the private constructor keeps it the only instance.
 */
public final class ParamListLoading extends ParamListState {
    public static final ParamListLoading INSTANCE = new ParamListLoading();

    private ParamListLoading() {
        super(null);
    }
}
