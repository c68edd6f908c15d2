/*
 * Returns either the request unchanged or a copy carrying the session's token. OkHttp requests are
 * immutable, so newBuilder makes the copy.
 */
package http;

import android.content.Context;

import app.session.SessionManager2;
import okhttp3.Request;

/**
 * Puts the session's access token on a request ("Authorization: Bearer ...") when logged in.
 */
public final class RequestAuthorizer {

    private RequestAuthorizer() {
    }

    public static Request authorize(Request request, Context context) {
        SessionManager2 session = SessionManager2.init(context);
        String token = session.isLoggedIn() ? session.getAccessToken() : null;
        // When logged out, or when the token is null or empty, the request goes out without the
        // header.
        if (token == null || token.isEmpty()) {
            return request;
        }
        return request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
    }
}
