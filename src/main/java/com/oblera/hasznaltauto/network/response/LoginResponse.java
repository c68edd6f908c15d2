/*
 * Gson target for a token response: token type, scope, expires_in lifetime, access token and
 * refresh token, all as public fields.
 */
package com.oblera.hasznaltauto.network.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

	@SerializedName("token_type")
	public String tokenType;

	@SerializedName("scope")
	public String scope;

	@SerializedName("expires_in")
	public long expiresIn;

	@SerializedName("access_token")
	public String accessToken;

	@SerializedName("refresh_token")
	public String refreshToken;

}
