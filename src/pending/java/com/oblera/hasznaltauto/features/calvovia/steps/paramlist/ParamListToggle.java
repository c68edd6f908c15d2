package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

/**
 * Action carrying a single flag, fixed once the action is built.
 */
public final class ParamListToggle extends ParamListAction {
    private final boolean enabled;

    public ParamListToggle(boolean enabled) {
        super(null);
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
