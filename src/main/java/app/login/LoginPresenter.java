/*
 * Drives the login screen. Each sign-in method shows a pending state on the view, sends a
 * LoginRequest through the injected api, and on a successful response passes the LoginResponse to
 * handleLoginResponse. That helper saves the tokens under a placeholder account and fetches the
 * user data. It then removes the placeholder, saves the tokens again under the user's account name
 * and id, and reports success; any failed request along the way shows the error state instead. The
 * constructor ends any previous session before a login can start, and password reset follows the
 * same pending, success and error pattern through showPasswordResetState.
 */
package app.login;

import retrofit2.Call;
import retrofit2.Response;

import app.tracking.AnalyticsConstants;
import app.tracking.AnalyticsTrackModel;
import app.tracking.GlobalTracker;

import timber.log.Timber;

import base.BasePresenter;

import android.content.Context;

import api.ReportApi;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import javax.inject.Inject;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.user.AppleSignInAccount;
import com.oblera.hasznaltauto.data.user.UserData;
import com.oblera.hasznaltauto.enums.LoadingState;
import com.oblera.hasznaltauto.manager.account.GrantType;
import com.oblera.hasznaltauto.manager.account.LoginType;
import com.oblera.hasznaltauto.network.ApiCallback;
import com.oblera.hasznaltauto.network.request.ForgetPasswordRequest;
import com.oblera.hasznaltauto.network.request.LoginRequest;
import com.oblera.hasznaltauto.network.response.LoginResponse;

import java.io.IOException;

public class LoginPresenter extends BasePresenter implements LoginContract {

    /**
     * The view every state change goes to; the constructor registers this presenter on it through
     * setPresenter.
     */
    private LoginView view;

    /** The login calls live on ReportApi (BasePresenter's api is the AdApi). */
    @Inject
    protected ReportApi api;

    public LoginPresenter(Context context, LoginView view) {
        super(context);
        // Fills the @Inject fields, including api, which every request below goes through.
        Hasznaltauto.getInstance().getApplicationComponent().inject(this);
        this.view = view;
        view.setPresenter(this);
        // Ends any previous session so a new sign-in does not start on top of an old account; the
        // true flag asks for the push token to be cleared as well.
        sessionManager.logout(true);
    }

    // Stores the tokens under a temporary account name, then fetches the user data
    // and stores them again under the real account name and id.
    private void handleLoginResponse(LoginResponse loginResponse, LoginType loginType) {
        // Stores the new tokens before getUserData is queued, under the placeholder name from the
        // user_data string with GrantType.user and id -1; the real grant type and id only arrive
        // with the user data.
        sessionManager.saveLogin(loginResponse, context.getString(R.string.user_data), GrantType.user, loginType, -1L);
        api.getUserData().enqueue(new ApiCallback(context){
            @Override
            public void onFailure(Call call, Throwable t) {
                // If the user data cannot be fetched, the placeholder account with the new tokens
                // stays stored and only the view learns of the error.
                view.showLoginState(LoadingState.error);
                super.onFailure(call, t);
            }

            @Override
            public void handleErrorResponse(Call call, Response response) {
                view.showLoginState(LoadingState.error);
                super.handleErrorResponse(call, response);
            }

            @Override
            public void handleSuccessResponse(Call call, Response response) {
                // Drops the placeholder account without touching the push token, so the saveLogin
                // below can add an account under the real name instead of updating the
                // placeholder.
                sessionManager.logout(false);
                // This dereferences response.body() without a null check, while the next line guards
                // it; a null body throws here before that guard is reached.
                String accountName = ((UserData) response.body()).getAccountName();
                // Falls back to -1, the placeholder's id, when the body or its meta is missing; a
                // meta with user id 42 gives 42.
                long accountId = response.body() != null && ((UserData) response.body()).getMeta() != null ? ((UserData) response.body()).getMeta().getUserId() : -1L;
                // The same tokens are saved a second time, now with the server's grant type and
                // the user's id, and only then are the login tracked and success shown.
                sessionManager.saveLogin(loginResponse, accountName, ((UserData) response.body()).getGrantType(), loginType, accountId);
                GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel().trackView("logged_in", "account", AnalyticsConstants.TRACK_TYPE));
                view.showLoginState(LoadingState.success);
            }
        });
    }

    @Override
    public void requestPasswordReset(String email) {
        // Like the login calls, a failure without a response shows the error state on the view.
        view.showPasswordResetState(LoadingState.pending);
        api.forgetPassword(new ForgetPasswordRequest(email))
            .enqueue(new ApiCallback(context) {

                @Override
                public void onFailure(Call call, Throwable t) {
                    view.showPasswordResetState(LoadingState.error);
                    super.onFailure(call, t);
                }

                @Override
                public void handleSuccessResponse(Call call, Response response) {
                    // Any success response counts as done; its body is not read.
                    view.showPasswordResetState(LoadingState.success);
                }

                @Override
                public void handleErrorResponse(Call call, Response response) {
                    view.showPasswordResetState(LoadingState.error);
                    super.handleErrorResponse(call, response);
                }
            });
    }

    @Override
    public void loginWithGoogle(GoogleSignInAccount googleSignInAccount) {
        // Pending stays on the view until an error callback below or handleLoginResponse replaces
        // it.
        view.showLoginState(LoadingState.pending);
        api.login(new LoginRequest(googleSignInAccount))
            .enqueue(new ApiCallback(context) {
                @Override
                public void onFailure(Call call, Throwable t) {
                    // The view's state is set first, then ApiCallback's default failure handling
                    // runs; every login method repeats this pattern.
                    view.showLoginState(LoadingState.error);
                    super.onFailure(call, t);
                }

                @Override
                public void handleErrorResponse(Call call, Response response) {
                    view.showLoginState(LoadingState.error);
                    super.handleErrorResponse(call, response);
                }

                @Override
                public void handleSuccessResponse(Call call, Response response) {
                    // A success here only means the token exchange worked; the login is complete,
                    // and the view told, once handleLoginResponse has fetched the user data.
                    handleLoginResponse((LoginResponse) response.body(), LoginType.google);
                }
            });
    }

    @Override
    public void loginWithApple(String authorizationCode) {
        view.showLoginState(LoadingState.pending);
        // Wrapping the code in an AppleSignInAccount lets Apple sign-in reuse the same
        // LoginRequest path as the other providers.
        api.login(new LoginRequest(new AppleSignInAccount(authorizationCode)))
            .enqueue(new ApiCallback(context) {
                @Override
                public void onFailure(Call call, Throwable t) {
                    view.showLoginState(LoadingState.error);
                    super.onFailure(call, t);
                }

                @Override
                public void handleErrorResponse(Call call, Response response) {
                    view.showLoginState(LoadingState.error);
                    super.handleErrorResponse(call, response);
                }

                @Override
                public void handleSuccessResponse(Call call, Response response) {
                    // The LoginType passed here is saved with the session, so each provider's
                    // callback must pass its own value.
                    handleLoginResponse((LoginResponse) response.body(), LoginType.apple);
                }
            });
    }

    @Override
    public void loginWithFacebook(com.facebook.AccessToken accessToken) {
        view.showLoginState(LoadingState.pending);
        api.login(new LoginRequest(accessToken))
            .enqueue(new ApiCallback(context) {
                @Override
                public void onFailure(Call call, Throwable t) {
                    view.showLoginState(LoadingState.error);
                    super.onFailure(call, t);
                }

                @Override
                public void handleErrorResponse(Call call, Response response) {
                    view.showLoginState(LoadingState.error);
                    super.handleErrorResponse(call, response);
                }

                @Override
                public void handleSuccessResponse(Call call, Response response) {
                    handleLoginResponse((LoginResponse) response.body(), LoginType.facebook);
                }
            });
    }

    @Override
    public void loginWithCredentials(String username, String password, Runnable onSucces, Runnable onLoginError) {
        view.showLoginState(LoadingState.pending);
        api.login(new LoginRequest(username, password))
                .enqueue(new ApiCallback(context){

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        view.showLoginState(LoadingState.error);
                        super.onFailure(call, t);
                    }

                    @Override
                    public void handleSuccessResponse(Call call, Response response) {
                        // onSucces runs as soon as the credentials are accepted, before the user
                        // data is fetched, so it runs even when handleLoginResponse later shows an
                        // error.
                        onSucces.run();
                        handleLoginResponse((LoginResponse) response.body(), LoginType.basic);
                    }

                    @Override
                    public void handleErrorResponse(Call call, Response response) {
                        // The error state is shown for every error response, whether or not it is
                        // a 401.
                        view.showLoginState(LoadingState.error);
                        // Rejected credentials: show the server's message in a dialog
                        if (response.code() == 401) {
                            // onLoginError runs before the error body is read, so it fires even
                            // when parsing the body fails.
                            onLoginError.run();
                            try {
                                // Reading errorBody().string() can throw IOException; then no
                                // dialog appears and the exception is only logged.
                                com.oblera.hasznaltauto.network.error.Error error = new com.oblera.hasznaltauto.network.error.Error().fromJson(response.errorBody().string());
                                // Non-cancelable, so only the OK button, which has no listener and
                                // simply closes the dialog, dismisses it.
                                new com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
                                    .setMessage(error.getMessage())
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, null)
                                    .show();
                            } catch (IOException e) {
                                Timber.e(e);
                            }
                        } else {
                            // Any status other than 401 gets ApiCallback's default handling, with
                            // no dialog and no call to onLoginError.
                            super.handleErrorResponse(call, response);
                        }
                    }
                });
    }
}
