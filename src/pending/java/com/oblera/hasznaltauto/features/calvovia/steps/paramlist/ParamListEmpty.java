package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton action; the private constructor keeps it the only instance.
 */
public final class ParamListEmpty extends ParamListAction {
    public static final ParamListEmpty INSTANCE = new ParamListEmpty();

    private ParamListEmpty() {
        super(null);
    }
}
