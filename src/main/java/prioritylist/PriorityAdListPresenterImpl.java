/*
 * Loads one page per loadAds call and reports it to the attached view. A null link asks for the
 * first PAGE_SIZE ads, and a non-null link follows its href. detach nulls the view so later
 * answers are dropped, and attach swaps in a new view.
 */
package prioritylist;

import android.content.Context;

import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.network.ApiCallback;
import com.oblera.hasznaltauto.network.response.PriorityResultResponse;
import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import javax.inject.Inject;

import api.AdApi;
import app.mvp.BaseView;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Priority ads page by page (PAGE_SIZE a page) for the priority grid; an empty first page shows
 * the empty state.
 */
public class PriorityAdListPresenterImpl implements PriorityAdListPresenter {

    static final int PAGE_SIZE = 15;

    @Inject Context context;
    @Inject AdApi api;
    private PriorityAdListView view;

    public PriorityAdListPresenterImpl(PriorityAdListView view) {
        Hasznaltauto.getInstance().getApplicationComponent().inject(this);
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadAds(final LinksResponse.Link link) {
        Call<PriorityResultResponse> call = link == null
                ? api.getPriorityAds(PAGE_SIZE)
                : api.getNextPriorityPage(link.href);
        call.enqueue(new ApiCallback<PriorityResultResponse>(context) {
            @Override
            public void handleSuccessResponse(Call<PriorityResultResponse> call, Response<PriorityResultResponse> response) {
                PriorityResultResponse body = response.body();
                // A missing view (after detach) or an empty body ends the callback with nothing
                // shown.
                if (view == null || body == null) return;
                // Only the first page can trigger the empty state. An empty later page still goes
                // to showAds with 0 items.
                if (link == null && body.getItems().isEmpty()) {
                    view.onEmpty();
                } else {
                    // A missing links object gives a null link, the same as a last page.
                    view.showAds(body.getItems(), body.getLinks() == null ? null : body.getNext());
                }
            }
        });
    }

    @Override
    public void attach(BaseView baseView) {
        view = (PriorityAdListView) baseView;
    }

    @Override
    public void detach() {
        view = null;
    }
}
