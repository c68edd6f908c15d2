package com.oblera.hasznaltauto.manager.account;

import q6.c_2;

/**
 * The annotation values are the serialized names, so renaming a constant does not change the wire
 * value.
 */
public enum GrantType {
    @c_2("user")
    user,
    @c_2("trader")
    trader
}
