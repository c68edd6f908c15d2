package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.data.adlist.AdListItem;

/**
 * API válasz hirdetések listájához
 */
public class AdResultResponse extends BaseListResponse<AdListItem> {
}
