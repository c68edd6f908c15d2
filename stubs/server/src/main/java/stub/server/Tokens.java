// Stand-in for the app server's OAuth token store: issues access and refresh tokens for an
// account and resolves them back; refreshing revokes the old pair.
package stub.server;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Tokens {

    public static final long EXPIRES_IN = 3600;

    private final Map<String, Long> access = new ConcurrentHashMap<>();
    private final Map<String, Long> refresh = new ConcurrentHashMap<>();
    private final Map<String, String> accessByRefresh = new ConcurrentHashMap<>();

    public String[] issue(long accountId) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        access.put(accessToken, accountId);
        refresh.put(refreshToken, accountId);
        accessByRefresh.put(refreshToken, accessToken);
        return new String[]{accessToken, refreshToken};
    }

    /** Account of a valid access token, or null. */
    public Long accountOf(String accessToken) {
        return accessToken == null ? null : access.get(accessToken);
    }

    /** Uses up a refresh token (and its access token); returns its account, or null. */
    public Long redeem(String refreshToken) {
        if (refreshToken == null) return null;
        Long accountId = refresh.remove(refreshToken);
        String oldAccess = accessByRefresh.remove(refreshToken);
        if (oldAccess != null) access.remove(oldAccess);
        return accountId;
    }

    /** Ends a session: the access token and the refresh token issued with it. */
    public void revokeAccess(String accessToken) {
        access.remove(accessToken);
        accessByRefresh.entrySet().removeIf(e -> {
            if (e.getValue().equals(accessToken)) {
                refresh.remove(e.getKey());
                return true;
            }
            return false;
        });
    }

    /** Test hook standing in for time passing: the access token stops being accepted. */
    public void expire(String accessToken) {
        access.remove(accessToken);
    }
}
