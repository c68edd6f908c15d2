package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Action carrying a string; the constructor does not check it for null.
 */
public final class ParamListValue extends ParamListAction {
    private final String value;

    public ParamListValue(String value) {
        super(null);
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
