package com.oblera.hasznaltauto.features.calvovia.steps.check;

/**
 * Singleton check state; compare by identity with INSTANCE.
 */
public final class CheckFailed extends CheckState {
    public static final CheckFailed INSTANCE = new CheckFailed();

    private CheckFailed() {
        super(null);
    }
}
