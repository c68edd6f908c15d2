package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton state; the private constructor keeps it the only instance.
 */
public final class ParamListReady extends ParamListState {
    public static final ParamListReady INSTANCE = new ParamListReady();

    private ParamListReady() {
        super(null);
    }
}
