/*
 * Models an error body decoded from JSON by the shared Gson instance, with name, message, code and
 * status. fromJson parses into a temporary object, copies its fields onto this instance and
 * returns this, so a call such as new Error().fromJson(body) yields a filled error in one
 * expression. string() gives the one-line text that ErrorHandler logs.
 */
package com.oblera.hasznaltauto.network.error;

import com.google.gson.JsonSyntaxException;
import com.oblera.hasznaltauto.network.GsonSingleton;

import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("status")
    private int status;

    /**
     * Copies the fields of the json object in jsonString into this error
     *
     * @param jsonString jsonString json object in String
     *
     * @return error
     */
    public Error fromJson(String jsonString) {
        try {
            Error error = GsonSingleton.getGson().fromJson(jsonString, Error.class);
            // Gson returns null for empty input, and then every field keeps its current value,
            // which on a fresh instance means null strings and zero codes.
            if (error != null) {
                this.name = error.name;
                this.message = error.message;
                this.code = error.code;
                this.status = error.status;
            }
        } catch (JsonSyntaxException jse) {
            // Only malformed JSON lands here; name, code and status are left as they were, so a
            // fresh instance reports status 0 with this fixed message.
            this.message = "Kommunikációs hiba";
        }

        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String string() {
        return "Error{" +
                "name='" + name + "', " +
                "message='" + message + "', " +
                "code=" + code + ", " +
                "status=" + status + "}";
    }

}
