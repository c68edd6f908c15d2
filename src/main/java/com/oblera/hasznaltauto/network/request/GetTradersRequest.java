package com.oblera.hasznaltauto.network.request;

import q6.c_2;

public class GetTradersRequest {

	/**
	 * Large page size so a single request can return the whole trader list.
	 */
	@c_2("pageSize")
	public int pageSize = 100000;

}
