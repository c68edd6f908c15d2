package com.oblera.hasznaltauto.network.response.data;

import q6.c_2;

/**
 * Paging counters; each defaults to 0 when its key is absent.
 */
public class MetaResponse {

	@c_2("totalCount")
	private int totalCount;

	@c_2("pageCount")
	private int pageCount;

	@c_2("currentPage")
	private int currentPage;

	@c_2("perPage")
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
