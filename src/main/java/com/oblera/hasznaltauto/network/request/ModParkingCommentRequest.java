package com.oblera.hasznaltauto.network.request;

import q6.c_2;

public class ModParkingCommentRequest {

	/**
	 * Serialized as "megjegyzes"; the previous comment is sent alongside it.
	 */
	@c_2("megjegyzes")
	private String comment;

	@c_2("oldMegjegyzes")
	private String oldComment;

	public ModParkingCommentRequest(String comment, String oldComment) {
		this.comment = comment;
		this.oldComment = oldComment;
	}
}
