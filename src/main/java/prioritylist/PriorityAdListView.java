/*
 * Callbacks the priority presenter calls. showAds receives null as its link when the server sent
 * no links.
 */
package prioritylist;

import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import java.util.List;

import app.mvp.BaseView;

/**
 * The priority ad grid: a page of ads with the next page's link, the empty state, a reload from
 * the first page.
 */
public interface PriorityAdListView extends BaseView {

    void showAds(List adListItems, LinksResponse.Link link);

    void onEmpty();

    void reloadAds();
}
