/*
 * Paging numbers read from _meta: the total item count, the page count, the current page and the
 * items per page. The fields are primitive ints, so any key that is absent reads as 0 rather than
 * null.
 */
package com.oblera.hasznaltauto.network.response.data;

import com.google.gson.annotations.SerializedName;

public class MetaResponse {

	@SerializedName("totalCount")
	private int totalCount;

	@SerializedName("pageCount")
	private int pageCount;

	@SerializedName("currentPage")
	private int currentPage;

	@SerializedName("perPage")
	private int perPage;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPerPage() {
		return perPage;
	}

	public int getTotalCount() {
		return totalCount;
	}

}
