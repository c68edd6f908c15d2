package com.oblera.hasznaltauto.network.request;

import q6.c_2;

/**
 * Request body carrying the e-mail address for a password reset.
 */
public class ForgetPasswordRequest {

	@c_2("email")
	private String email;

	public ForgetPasswordRequest(String email) {
		this.email = email;
	}

}
