/*
 * Paged list response whose items are NotificationSavedSearch entries.
 */
package com.oblera.hasznaltauto.network.response;

import com.oblera.hasznaltauto.data.NotificationSavedSearch;

public class SavedSearchNotificationResult extends BaseListResponse<NotificationSavedSearch> {

}
