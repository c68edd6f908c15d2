/*
 * Gson target for one page of the saved-search list response, with the paging figures read from
 * the "_meta" object.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.data

import com.google.gson.annotations.SerializedName

/** One page of saved searches: the rows and where the page stands among all pages. */
data class SavedSearchPageDto(
    @field:SerializedName("items") val items: List<SavedSearchDto> = emptyList(),
    @field:SerializedName("_meta") val meta: PageMeta = PageMeta(),
) {
    /**
     * When every field is missing, this describes page 1 of 1, so no further page follows.
     */
    data class PageMeta(
        @field:SerializedName("currentPage") val currentPage: Int = 1,
        @field:SerializedName("pageCount") val pageCount: Int = 1,
        @field:SerializedName("totalCount") val totalCount: Int = 0,
    )
}
