/*
 * Paged list response that binds the item type to TraderListItem.
 */
package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.data.trader.TraderListItem;

public class TradersResponse extends BaseListResponse<TraderListItem> {

}
