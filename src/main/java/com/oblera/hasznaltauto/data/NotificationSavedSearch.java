/*
 * Gson model of one saved-search notification: its id, the send date kept as the raw JSON string,
 * and its messages.
 */
package com.oblera.hasznaltauto.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Notification model for saved search
 */

public class NotificationSavedSearch {

    @SerializedName("id")
    public long id;
    @SerializedName("datum_kuldes")
    public String sendDate;
    @SerializedName("message_data")
    public List<MessageData> messageData;
}
