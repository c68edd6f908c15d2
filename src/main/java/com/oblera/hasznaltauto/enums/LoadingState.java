/*
 * Loading states with lowercase constants; declaration order fixes their ordinals.
 */
package com.oblera.hasznaltauto.enums;

public enum LoadingState {
    error, pending, removed, success
}
