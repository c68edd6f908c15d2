package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Shared singleton action; the private constructor keeps it the only instance.
 */
public final class ParamListIdle extends ParamListAction {
    public static final ParamListIdle INSTANCE = new ParamListIdle();

    private ParamListIdle() {
        super(null);
    }
}
