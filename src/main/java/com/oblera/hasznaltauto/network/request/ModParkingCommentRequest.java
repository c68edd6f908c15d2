/*
 * Request body with a new and an old comment, sent under the keys megjegyzes and oldMegjegyzes.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class ModParkingCommentRequest {

	@SerializedName("megjegyzes")
	private String comment;

	@SerializedName("oldMegjegyzes")
	private String oldComment;

	public ModParkingCommentRequest(String comment, String oldComment) {
		this.comment = comment;
		this.oldComment = oldComment;
	}
}
