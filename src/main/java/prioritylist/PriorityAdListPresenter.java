/*
 * Paging contract: callers pass back the link from the previous page to continue.
 */
package prioritylist;

import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import app.mvp.Presenter;

/**
 * Loads the priority ads: the first page for a null link, else the page the link names.
 */
public interface PriorityAdListPresenter extends Presenter {

    void loadAds(LinksResponse.Link link);
}
