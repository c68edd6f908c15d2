/*
 * These integer ids name layout variables when bindings are notified of changes or have variables
 * set.
 */
package com.oblera.hasznaltauto;

/**
 * Variable ids of the app's data-binding layouts (normally generated). _all marks a change of
 * every variable; the bindings check the literal ids of their own variables, of which only
 * "model" (3) is read by name.
 */
public class BR {
    public static final int _all = 0;

    public static final int model = 3;
}
