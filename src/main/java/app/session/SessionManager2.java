/*
 * Keeps the signed-in session in the first AccountManager account of the app's account type, as
 * user data holding the login type, grant type, tokens, expiry time and account id. saveLogin adds
 * that account or, if adding fails, rewrites the user data of whichever account comes first. The
 * getters read those keys back from that same first account. logout removes it, first queuing a
 * push-token deletion through pushService when asked. A city location is loaded from LocalSettings
 * once, at construction, and setLocation can replace it in memory.
 */
package app.session;

import app.tracking.AnalyticsConstants;
import app.tracking.AnalyticsTrackModel;
import app.tracking.GlobalTracker;

import api.AdApi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.manager.LocalSettings;
import com.oblera.hasznaltauto.manager.account.GrantType;
import com.oblera.hasznaltauto.manager.account.LoginType;
import com.oblera.hasznaltauto.network.ApiCallback;
import com.oblera.hasznaltauto.network.response.LoginResponse;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Process-wide singleton holding the session in an AccountManager account of the oblera_type
 * type; call init before getInstance.
 */
public class SessionManager2 implements C8.SessionManager {

    /**
     * Keys under which the session values are stored as account user data; every value is saved as
     * a string.
     */
    private static final String USER_DATA_LOGIN_TYPE = "account.userdata.loginType";
    private static final String USER_DATA_GRANT_TYPE = "account.userdata.grant.type";
    private static final String USER_DATA_ACCESS_TOKEN = "account.userdata.access.token";
    private static final String USER_DATA_EXPIRATION_TOKEN = "account.userdata.exp.token";
    private static final String USER_DATA_TYPE_TOKEN = "account.userdata.type.token";
    private static final String USER_DATA_REFRESH_TOKEN = "account.userdata.refresh.token";
    private static final String USER_DATA_ACCOUNT_ID = "account.userdata.account.id";

    private Context context;
    private AccountManager accountManager;
    /**
     * Cached id of the last stored or read account; 0 stands for none, and removeAccount resets it
     * to 0.
     */
    private long accountId;
    private static SessionManager2 instance;
    /**
     * Used only by deletePushToken; package-private, so code in this package such as
     * SessionManagerHelper can assign it.
     */
    AdApi pushService;
    private Location location;

    private SessionManager2(Context context) {
        // Checked first because both the AccountManager and the account type string come from this
        // context.
        if (context == null) {
            throw new IllegalStateException("Context must be NonNull");
        }
        this.context = context;
        Hasznaltauto.getInstance().getApplicationComponent().inject(this);
        accountManager = AccountManager.get(context);
        loadLocation();
    }

    private void loadLocation() {
        LocalSettings localSettings = new LocalSettings();
        // In current-location mode the field stays null until setLocation is called.
        if (!localSettings.isUsingCurrentLocation()) {
            location = localSettings.getCityLocation();
        }
    }

    private Boolean addAccount(String accountName, LoginResponse response, GrantType grantType, LoginType loginType, long accountId) {
        Account account = new Account(accountName, getAccountType());
        Bundle userData = buildUserData(response, grantType, loginType, accountId);
        // addAccountExplicitly returns false when an account with that name already exists or
        // cannot be added, and saveLogin then falls back to storeUserData; no password is stored.
        Boolean success = accountManager.addAccountExplicitly(account, null, userData);
        this.accountId = accountId;
        Timber.d("Account( " + accountName + " ) created: " + success.toString());
        return success;
    }

    private void deletePushToken(String deviceId) {
        pushService
            .deletePushToken(deviceId, "Bearer " + getAccessToken()) // the token is read now: the account goes right after
            .enqueue(new ApiCallback(context) {

                @Override
                public void handleSuccessResponse(Call call, Response response) {
                    Timber.d("deletePushSuccess");
                }

                // Failures are only logged; logout has already gone on to remove the account, so
                // nothing is retried.
                @Override
                public void handleErrorResponse(Call call, Response response) {
                    Timber.e("deletePushError: %s", response.message());
                }
            });
    }

    private Account getAccount() {
        Account[] accounts = getAccounts();
        if (accounts.length > 0) {
            // Only the first account of the app's type is used here and in removeAccount; any
            // others are ignored.
            return accounts[0];
        }
        // With no stored account a placeholder named unknown is returned, so callers never get
        // null and getAccountName yields unknown when logged out.
        return new Account("unknown", getAccountType());
    }

    private String getAccountType() {
        return context.getString(R.string.oblera_type);
    }

    private Account[] getAccounts() {
        return accountManager.getAccountsByType(getAccountType());
    }

    public static SessionManager2 getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("SessionManager should be initialized already!");
    }

    public static SessionManager2 init(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new SessionManager2(context);
        }
        return instance;
    }

    private void removeAccount() {
        Account[] accounts = getAccounts();
        if (accounts.length > 0) {
            // Removal is requested with no callback or handler and is not awaited, so this method
            // returns before the account is gone.
            accountManager.removeAccount(accounts[0], null, null);
        }
        // The logout is tracked even when there was no account to remove.
        GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel().trackView("logged_out", "account", AnalyticsConstants.TRACK_TYPE));
        accountId = 0;
    }

    private Bundle buildUserData(LoginResponse loginResponse, GrantType grantType, LoginType loginType, long accountId) {
        Bundle userData = new Bundle();
        userData.putString(USER_DATA_LOGIN_TYPE, loginType.toString());
        userData.putString(USER_DATA_GRANT_TYPE, grantType.toString());
        userData.putString(USER_DATA_ACCESS_TOKEN, loginResponse.accessToken);
        // Expiry is stored as an absolute time, the current milliseconds plus expiresIn; a clock
        // at 1000000 and expiresIn 3600 give 1003600.
        userData.putString(USER_DATA_EXPIRATION_TOKEN, String.valueOf(System.currentTimeMillis() + loginResponse.expiresIn));
        userData.putString(USER_DATA_TYPE_TOKEN, loginResponse.tokenType);
        userData.putString(USER_DATA_REFRESH_TOKEN, loginResponse.refreshToken);
        userData.putString(USER_DATA_TYPE_TOKEN, loginResponse.tokenType);
        // The id is kept as text, so the placeholder login's -1 is stored as -1 and getAccountId
        // returns it as -1.
        userData.putString(USER_DATA_ACCOUNT_ID, String.valueOf(accountId));
        return userData;
    }

    private void storeUserData(LoginResponse loginResponse, GrantType grantType, LoginType loginType, long accountId) {
        // Writes the buildUserData keys one by one into the first stored account, whatever its
        // name, when a new account could not be added.
        Account account = getAccount();
        accountManager.setUserData(account, USER_DATA_LOGIN_TYPE, loginType.toString());
        accountManager.setUserData(account, USER_DATA_GRANT_TYPE, grantType.toString());
        accountManager.setUserData(account, USER_DATA_ACCESS_TOKEN, loginResponse.accessToken);
        accountManager.setUserData(account, USER_DATA_EXPIRATION_TOKEN, String.valueOf(System.currentTimeMillis() + loginResponse.expiresIn));
        accountManager.setUserData(account, USER_DATA_TYPE_TOKEN, loginResponse.tokenType);
        accountManager.setUserData(account, USER_DATA_REFRESH_TOKEN, loginResponse.refreshToken);
        accountManager.setUserData(account, USER_DATA_ACCOUNT_ID, String.valueOf(accountId));
        this.accountId = accountId;
    }

    public String getAccessToken() {
        String accessToken = accountManager.getUserData(getAccount(), USER_DATA_ACCESS_TOKEN);
        return accessToken;
    }

    public GrantType getGrantType() {
        if (accountManager == null || getAccount() == null) {
            return GrantType.user;
        }

        try {
            // A missing or empty value, or a SecurityException from AccountManager, falls back to
            // GrantType.user.
            if (!TextUtils.isEmpty(accountManager.getUserData(getAccount(), USER_DATA_GRANT_TYPE))) {
                return GrantType.valueOf(accountManager.getUserData(getAccount(), USER_DATA_GRANT_TYPE));
            }
        } catch (SecurityException e) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(e);
        }

        return GrantType.user;
    }

    public Location getLocation() {
        return location;
    }

    public LoginType getLoginType() {
        // Any missing, unreadable or unknown stored value yields LoginType.none, which isLoggedIn
        // treats as logged out.
        String loginType = null;
        try {
            loginType = accountManager.getUserData(getAccount(), USER_DATA_LOGIN_TYPE);
        } catch (SecurityException e) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(e);
        }
        try {
            if (loginType == null) {
                return LoginType.none;
            }
            return LoginType.valueOf(loginType);
        } catch (IllegalArgumentException e) {
            return LoginType.none;
        }
    }

    public String getRefreshToken() {
        String refreshToken = null;
        try {
            // Stays null when the value is missing or AccountManager throws a SecurityException.
            refreshToken = accountManager.getUserData(getAccount(), USER_DATA_REFRESH_TOKEN);
        } catch (SecurityException e) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(e);
        }
        return refreshToken;
    }

    public String getTokenType() {
        return accountManager.getUserData(getAccount(), USER_DATA_TYPE_TOKEN);
    }

    public String getAccountId() {
        // Resetting the cached id first means a missing or unreadable value leaves it 0 and the
        // method returns null; a stored 42 gives 42, a stored 0 gives null.
        accountId = 0;
        try {
            String id = accountManager.getUserData(getAccount(), USER_DATA_ACCOUNT_ID);
            if (!TextUtils.isEmpty(id)) {
                accountId = Long.parseLong(id);
            }
        } catch (SecurityException e) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(e);
        }
        return accountId == 0 ? null : String.valueOf(accountId);
    }

    public String getAccountName() {
        return getAccount().name;
    }

    /** The name the drawer header shows for the signed-in account: the account's name. */
    public String getDisplayName() {
        return getAccountName();
    }

    public boolean isLoggedIn() {
        // Login state depends only on a readable login type in the first account, not on whether
        // the token has expired.
        return getLoginType() != LoginType.none;
    }

    // Adds a new account; if it already exists, only its user data are updated.
    public void saveLogin(LoginResponse loginResponse, String accountName, GrantType grantType, LoginType loginType, long accountId) {
        // The accountName matters only when a new account is added; the fallback updates the first
        // account whatever its name.
        if (!addAccount(accountName, loginResponse, grantType, loginType, accountId)) {
            storeUserData(loginResponse, grantType, loginType, accountId);
        }
    }

    public void logout(boolean clearPushToken) {
        LocalSettings localSettings = new LocalSettings();
        if (clearPushToken) {
            // The device id is read, or created if absent, and the deletion is only queued;
            // removeAccount below runs without waiting for it.
            String deviceId = localSettings.getOrCreateDeviceId();
            deletePushToken(deviceId);
        }
        removeAccount();
    }

    public void setLocation(Location location) {
        // Accepts null too; the location is held only in memory and is not written back to
        // LocalSettings.
        this.location = location;
    }
}
