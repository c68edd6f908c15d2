/*
 * Holds one stored search as Gson maps it from JSON: an id, a name, a date string, two
 * notification flags, two counters of unknown type, and the search model as a raw JSON string. The
 * model string is parsed only when first requested, and the parsed tree is cached in a transient
 * field, so Gson neither reads nor writes it.
 */
package com.oblera.hasznaltauto.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class SavedSearch {
    @SerializedName("id")
    private long id;

    @SerializedName("nev")
    private String name;

    @SerializedName("kereses_modell")
    private String searchModell;

    @SerializedName("datum")
    private String date;

    @SerializedName("email_figyeltetes")
    private boolean emailNotification;

    @SerializedName("push_figyeltetes")
    private boolean pushNotification;

    @SerializedName("push_counter")
    private Object pushCounter;

    @SerializedName("email_counter")
    private Object emailCounter;

    private transient JsonElement searchModelJE;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Parses searchModell once and returns the same tree on every later call. No setter changes
     * searchModell, so the cache never needs clearing.
     */
    public JsonElement getSearchModelObj() {
        if (searchModelJE == null) {
            searchModelJE = new JsonParser().parse(searchModell);
        }
        return searchModelJE;
    }

    public String getDate() {
        return date;
    }

    /**
     * True when either channel is switched on.
     */
    public boolean hasNotification() {
        return pushNotification || emailNotification;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    public boolean isEmailNotification() {
        return emailNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    public void setName(String name) {
        this.name = name;
    }
}
