/*
 * Extends Error with the name of the field a message refers to. listFromJson parses a JSON array
 * of such entries and ignores the state of the receiver, so any instance can serve for the call.
 */
package com.oblera.hasznaltauto.network.error;

import com.google.gson.reflect.TypeToken;
import com.oblera.hasznaltauto.network.GsonSingleton;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FieldError extends Error {

    @SerializedName("field")
    private String field;

    public String getField() {
        return field;
    }

    public List<FieldError> listFromJson(String jsonString) {
        return GsonSingleton.getGson().fromJson(jsonString, new TypeToken<List<FieldError>>() {
        }.getType());
    }

    @Override
    public String string() {
        // Only field and message are printed; name, code and status are left out.
        return "{" +
                "field='" + field + "', " +
                "message='" + getMessage() + "'" +
                '}';
    }
}
