package com.oblera.hasznaltauto.network.error;

import com.google.gson.JsonSyntaxException;
import com.oblera.hasznaltauto.network.GsonSingleton;

import q6.c_2;

/**
 * Error body parsed from a response; each field is filled from the JSON key named in its
 * annotation.
 */
public class Error {

    @c_2("name")
    private String name;

    @c_2("message")
    private String message;

    @c_2("code")
    private int code;

    @c_2("status")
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
            // Parses into a new instance and copies the fields over, so the caller's object keeps
            // its identity and is returned for chaining.
            Error error = GsonSingleton.getGson().k(jsonString, Error.class);
            if (error != null) {
                this.name = error.name;
                this.message = error.message;
                this.code = error.code;
                this.status = error.status;
            }
        } catch (JsonSyntaxException jse) {
            // Malformed JSON leaves name, code and status unchanged and only sets a fixed
            // user-facing message.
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
