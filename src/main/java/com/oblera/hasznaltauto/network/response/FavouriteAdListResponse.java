package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.data.advertisement.AdListItem;

/**
 * API válasz a kedvenc hirdetések listájához
 */
public final class FavouriteAdListResponse extends BaseListResponse<AdListItem> {
    /**
     * Always zero; adds no fields beyond the base list response.
     */
    public static final int $stable = 0;
}
