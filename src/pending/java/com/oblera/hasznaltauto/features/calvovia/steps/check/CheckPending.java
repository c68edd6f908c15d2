package com.oblera.hasznaltauto.features.calvovia.steps.check;

/**
 * Singleton check state; compare by identity with INSTANCE.
 */
public final class CheckPending extends CheckState {
    public static final CheckPending INSTANCE = new CheckPending();

    private CheckPending() {
        super(null);
    }
}
