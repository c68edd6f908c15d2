package com.oblera.hasznaltauto.manager.account;

import q6.c_2;

/**
 * Serialized names match the constant names; keep them in step when adding a login method.
 */
public enum LoginType {
    @c_2("none")
    none,
    @c_2("basic")
    basic,
    @c_2("facebook")
    facebook,
    @c_2("google")
    google,
    @c_2("apple")
    apple
}
