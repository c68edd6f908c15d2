/*
 * Serializes a value to UTF-8 JSON with the type's TypeAdapter and returns the bytes as a C_2
 * tagged with a JSON media type.
 */
package app.net.gson;

import Ha.e_2;

import Qa.h_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import sa.C_2;
import sa.x_2;

final class GsonRequestBodyConverter implements h_2 {
    private static final x_2 MEDIA_TYPE = x_2.e("application/json; charset=UTF-8");

    private final Gson gson;
    private final TypeAdapter adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public C_2 a(Object value) throws IOException {
        e_2 buffer = new e_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.U(), StandardCharsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes and flushes the OutputStreamWriter, so every encoded
        // byte is in the buffer before buffer.g0() is called.
        jsonWriter.close();
        return C_2.c(MEDIA_TYPE, buffer.g0());
    }
}
