package com.oblera.hasznaltauto.features.calvovia.steps.check;

/**
 * Check state carrying a single pass or fail flag, fixed at construction.
 */
public final class BooleanCheckResult extends CheckState {
    private final boolean valid;

    public BooleanCheckResult(boolean valid) {
        super(null);
        this.valid = valid;
    }

    public final boolean isValid() {
        return this.valid;
    }
}
