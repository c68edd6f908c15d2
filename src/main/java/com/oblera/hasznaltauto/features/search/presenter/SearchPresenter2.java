/*
 * Presenter contract that adds a single load entry point to Presenter.
 */
package com.oblera.hasznaltauto.features.search.presenter;

import app.mvp.Presenter;

public interface SearchPresenter2 extends Presenter {
    void load();
}
