/*
 * Request body carrying one email address under the key email.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class ForgetPasswordRequest {

	@SerializedName("email")
	private String email;

	public ForgetPasswordRequest(String email) {
		this.email = email;
	}

}
