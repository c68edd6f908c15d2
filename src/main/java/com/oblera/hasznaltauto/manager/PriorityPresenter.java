/*
 * Requests priority ads with STRIP_SIZE as the argument and reports to the view: showItems with
 * the list, or showError on a network failure, an HTTP error, a missing body or an empty list.
 */
package com.oblera.hasznaltauto.manager;

import android.content.Context;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.network.response.PriorityResultResponse;

import javax.inject.Inject;

import api.AdApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the first page of priority ads for the strip; a failure or an empty page hides it.
 */
public class PriorityPresenter {

    static final int STRIP_SIZE = 15;

    @Inject AdApi api;
    private final PriorityListView view;
    private final Context context;

    public PriorityPresenter(PriorityListView view, Context context) {
        this.view = view;
        this.context = context;
        // api is injected here, before loadPriorities can run; PriorityPresenterInjector can
        // overwrite it afterwards.
        Hasznaltauto.getInstance().getApplicationComponent().inject(this);
    }

    public void loadPriorities() {
        // On Android, Retrofit's enqueue delivers onResponse and onFailure on the main thread, so
        // the view methods can touch the UI.
        api.getPriorityAds(STRIP_SIZE).enqueue(new Callback<PriorityResultResponse>() {
            @Override
            public void onResponse(Call<PriorityResultResponse> call, Response<PriorityResultResponse> response) {
                PriorityResultResponse body = response.body();
                if (!response.isSuccessful() || body == null || body.getItems().isEmpty()) {
                    view.showError();
                } else {
                    view.showItems(body.getItems());
                }
            }

            @Override
            public void onFailure(Call<PriorityResultResponse> call, Throwable t) {
                view.showError();
            }
        });
    }
}
