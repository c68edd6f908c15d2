/*
 * View callbacks for toggling a loading state, showing a list of items, or showing an error
 * message.
 */
package com.oblera.hasznaltauto.features.search.presenter;

import app.mvp.BaseView;

import java.util.List;

public interface SearchView2 extends BaseView {
    void showLoading();

    void showItems(List arrayList);

    void showError2(String errorMessage);

    void hideLoading();
}
