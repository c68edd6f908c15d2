/*
 * Lazily builds one Gson that the whole app shares through NetworkModule.createGson. The instance
 * writes java.util.Date as epoch milliseconds and reads it back from a JSON number. Fields marked
 * transient or static are skipped in both directions. The instance is created on the first getGson
 * call and reused by every later call.
 */
package com.oblera.hasznaltauto.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Date;

public abstract class GsonSingleton {
    /**
     * Null until the first getGson call, then it holds the cached instance.
     */
    private static Gson gson = null;

    public static Gson getGson() {
        if (gson == null) {
            // The anonymous TypeToken subclass captures the Date type, so DateTypeAdapter handles
            // every Date field.
            gson = new GsonBuilder()
                    .registerTypeAdapter(new TypeToken<Date>() {
                            }.getType(),
                            new DateTypeAdapter())
                    .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                    .create();
        }
        return gson;
    }

    /**
     * Serializes dates as epoch milliseconds.
     */
    private static class DateTypeAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date date)
                throws IOException {
            // Null dates are written as JSON null, so they come back as null through read.
            if (date == null) {
                out.nullValue();
                return;
            }
            // For example, a Date 1500 ms after the epoch is written as the number 1500.
            out.value(date.getTime());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            // A JSON null is consumed before returning, so the reader stays positioned on the next
            // token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Reverses write: a JSON value of 1500 becomes new Date(1500).
            return new Date(in.nextLong());
        }
    }
}
