/*
 * Writes PriorityPresenter's package-visible api field from outside, replacing what its
 * constructor injected.
 */
package com.oblera.hasznaltauto.manager;

import api.AdApi;

/**
 * Sets PriorityPresenter's injected API (a package-visible field).
 */
public abstract class PriorityPresenterInjector {

    public static void injectApi(PriorityPresenter presenter, AdApi api) {
        presenter.api = api;
    }
}
