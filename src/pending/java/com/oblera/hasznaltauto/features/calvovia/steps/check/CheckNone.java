package com.oblera.hasznaltauto.features.calvovia.steps.check;

/**
 * Singleton check state; compare by identity with INSTANCE.
 */
public final class CheckNone extends CheckState {
    public static final CheckNone INSTANCE = new CheckNone();

    private CheckNone() {
        super(null);
    }
}
