/*
 * Reports parameter list support; isSupported unconditionally returns true here.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist;

public abstract class ParamListSupport {
    public static boolean isSupported() {
        return true;
    }
}
