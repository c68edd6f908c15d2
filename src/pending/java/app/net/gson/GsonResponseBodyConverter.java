/*
 * Parses a response body into the adapter's type using Gson's reader settings, and rejects input
 * that has anything after the first JSON value.
 */
package app.net.gson;

import Qa.h_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import sa.E_2;

final class GsonResponseBodyConverter implements h_2 {
    private final Gson gson;
    private final TypeAdapter adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object a(Object param) throws IOException {
        return readResponse((E_2) param);
    }

    public Object readResponse(E_2 value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.c());
        try {
            Object result = adapter.read(jsonReader);
            // Trailing content, such as a second object after the first, raises JsonIOException
            // instead of being ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
