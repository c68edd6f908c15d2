package com.oblera.hasznaltauto.enums;

import q6.c_2;

/**
 * Contact row kinds; each constant's serialized name equals its own name.
 */
public enum ContactType {
    @c_2("address")
    address, @c_2("phone")
    phone, @c_2("email")
    email, @c_2("advCode")
    advCode, @c_2("web")
    web, @c_2("time")
    time, @c_2("career")
    career, @c_2("distance")
    distance, @c_2("name")
    name
}
