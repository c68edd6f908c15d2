/*
 * Creates converters backed by one Gson instance. For both c and d it resolves a TypeAdapter for
 * the given type, then c wraps it in a GsonRequestBodyConverter and d wraps it in a
 * GsonResponseBodyConverter; the annotations are ignored.
 */
package app.net.gson;

import Qa.F_2;
import Qa.h_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends h_2.a_2 {
    /**
     * Rejects a null Gson up front, so no converter can be built around a missing instance.
     */
    public static GsonConverterFactory of(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public h_2 c(Type type, Annotation[] parameterAnnotations,
                 Annotation[] methodAnnotations, F_2 retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public h_2 d(Type type, Annotation[] annotations, F_2 retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
