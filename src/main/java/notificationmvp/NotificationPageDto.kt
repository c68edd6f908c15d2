package notificationmvp

import com.google.gson.annotations.SerializedName
import com.oblera.hasznaltauto.data.NotificationSavedSearch
import com.oblera.hasznaltauto.network.response.data.LinksResponse

/** One page of saved-search notifications, newest first; _links.next names the next page. */
data class NotificationPageDto(
    @field:SerializedName("items") val items: List<NotificationSavedSearch> = emptyList(),
    @field:SerializedName("_links") val links: LinksResponse? = null,
)
