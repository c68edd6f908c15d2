/*
 * Request body whose only field sets the page size, defaulting to 100000.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class GetTradersRequest {

	@SerializedName("pageSize")
	public int pageSize = 100000;

}
