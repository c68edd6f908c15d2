package com.oblera.hasznaltauto.network.response;

import q6.c_2;

/**
 * Token response; expiresIn is 0 when the key is missing.
 */
public class LoginResponse {

	@c_2("token_type")
	public String tokenType;

	@c_2("scope")
	public String scope;

	@c_2("expires_in")
	public long expiresIn;

	@c_2("access_token")
	public String accessToken;

	@c_2("refresh_token")
	public String refreshToken;

}
