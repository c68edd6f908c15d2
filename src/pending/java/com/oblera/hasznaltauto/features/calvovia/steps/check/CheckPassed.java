package com.oblera.hasznaltauto.features.calvovia.steps.check;

/**
 * Singleton check state; compare by identity with INSTANCE.
 */
public final class CheckPassed extends CheckState {
    public static final CheckPassed INSTANCE = new CheckPassed();

    private CheckPassed() {
        super(null);
    }
}
