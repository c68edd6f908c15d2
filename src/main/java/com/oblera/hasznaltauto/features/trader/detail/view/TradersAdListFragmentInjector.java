package com.oblera.hasznaltauto.features.trader.detail.view;

import api.AdApi;
import app.tracking.Tracker;

/**
 * Members injector of TradersAdListFragment: the component writes the tracker and the API into
 * the fragment's injected fields.
 */
public final class TradersAdListFragmentInjector {

    private TradersAdListFragmentInjector() {
    }

    public static void injectTracker(TradersAdListFragment fragment, Tracker tracker) {
        fragment.tracker = tracker;
    }

    public static void injectApi(TradersAdListFragment fragment, AdApi api) {
        fragment.api = api;
    }
}
