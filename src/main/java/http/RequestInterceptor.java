/*
 * OkHttp interceptor that passes requests already carrying an Authorization header straight on and
 * sends every other one through RequestAuthorizer.
 */
package http;

import androidx.annotation.NonNull;

import com.oblera.hasznaltauto.application.Hasznaltauto;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the bearer token of the signed-in user to every request that has none yet (a request the
 * TokenAuthenticator re-signed keeps its new token).
 */
public class RequestInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (chain.request().header("Authorization") != null) {
            return chain.proceed(chain.request());
        }
        // The context comes from the application instance, since an interceptor has none of its
        // own.
        return chain.proceed(RequestAuthorizer.authorize(chain.request(), Hasznaltauto.getInstance().getBaseContext()));
    }
}
