package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.data.adlist.AdListItem;

/**
 * API válasz a Priorizált hirdetések listájához
 */
public class PriorityResultResponse extends BaseListResponse<AdListItem> {
}
