package com.oblera.hasznaltauto.network;

import Qa.F_2;

import api.ReportApi;

/**
 * Provider for ReportApi; the wrapped call guards the created value.
 */
public abstract class AuthApiProvider implements l9.d_2 {
    public static ReportApi provideAuthApi(NetworkModule module, F_2 restAdapter) {
        return l9.c_2.d(module.createAuthApi(restAdapter));
    }
}
