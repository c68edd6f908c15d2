/*
 * Lets MyAdsActivity fetch its AdApi by casting the application's component to this interface.
 */
package com.oblera.hasznaltauto.features.myad.view;

import api.AdApi;

/**
 * Implemented by the application's component (app.di.AppComponent2, its secondary API): the
 * signed-in REST API MyAdsActivity lists the user's ads with.
 */
public interface MyAdsEntryPoint {
    AdApi adApi();
}
