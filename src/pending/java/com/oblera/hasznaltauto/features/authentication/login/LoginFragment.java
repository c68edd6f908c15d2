/*
 * Sign-in screen offering email and password, Google, Facebook and Apple login, plus a
 * forgot-password dialog and a link to registration. Every route ends in a presenter call. The
 * presenter answers through onLoginStateChanged and onPendingState, which drive one shared
 * progress dialog and, on success, close the host activity with a result. The Google and Facebook
 * clients are built on first tap and torn down after a login succeeds or fails. A deep-link path
 * from the arguments is split in onViewCreated and, when it holds two segments, used for a direct
 * login.
 */
package com.oblera.hasznaltauto.features.authentication.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.analytics.tracking.Analytics;
import com.oblera.analytics.tracking.EventBuilder;
import com.oblera.analytics.tracking.PageViewEvent;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.databinding.ActivityLoginBinding;
import com.oblera.hasznaltauto.enums.LoadingState;
import com.oblera.hasznaltauto.features.authentication.login.apple.AppleSignIn;
import com.oblera.hasznaltauto.features.authentication.login.apple.AppleSignInWebViewClient;
import com.oblera.hasznaltauto.features.authentication.presenter.AuthenticationContract;
import com.oblera.hasznaltauto.features.authentication.presenter.AuthenticationPresenter;
import com.oblera.hasznaltauto.features.authentication.register.RegisterActivity;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.network.model.FieldError;
import com.oblera.hasznaltauto.util.PlayServicesUtil;
import com.oblera.hasznaltauto.util.ViewUtil;
import com.oblera.hasznaltauto.util.ViewValidator;
import com.oblera.hasznaltauto.view.InputView;
import com.oblera.hasznaltauto.view.dialog.InputDialog;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class LoginFragment extends BaseFragment<AuthenticationContract.RegisterPresenter>
        implements AuthenticationContract.RegisterView, GoogleApiClient.OnConnectionFailedListener {

    private ActivityLoginBinding binding;
    private GoogleApiClient googleApiClient;
    /**
     * Deep-link path from the arguments, null on a normal launch; when it is non-null, a
     * successful login also opens the search screen.
     */
    private String path;
    private ProgressDialog progressDialog;

    private CallbackManager facebookCallbackManager;
    private LoginManager facebookLoginManager;

    private Dialog appleSignInDialog;

    /**
     * Success passes facebookResult.a() to the presenter; cancel and error both show the same
     * unsuccessful dialog and send nothing.
     */
    FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult facebookResult) {
            presenter.loginWithFacebook(facebookResult.a());
        }

        @Override
        public void onCancel() {
            new AlertDialog.Builder(z())
                    .b(R.string.facebook_sign_in_unsuccessful)
                    .a(R.string.got_it, null).c();
        }

        @Override
        public void onError(FacebookException e) {
            new AlertDialog.Builder(z())
                    .b(R.string.facebook_sign_in_unsuccessful)
                    .a(R.string.got_it, null).c();
        }
    };

    public static LoginFragment newInstance(String path) {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        // Stored even when null; b() reads it back with a null default.
        args.putString("extra.path", path);

        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        path = s().getString("extra.path", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_login, container, false);
        progressDialog = new ProgressDialog(y());

        binding.loginButton.setOnClickListener(loginClickListener);

        // Without Play Services the Google button is hidden, so onGoogleSignInClick only runs when
        // they are available.
        if (PlayServicesUtil.isAvailable(x())) {
            binding.googleSignInButton.setOnClickListener(this::onGoogleSignInClick);
        } else {
            binding.googleSignInButton.setVisibility(View.GONE);
        }
        binding.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.appleButton.setOnClickListener(this::onAppleClick);
        binding.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClick);
        binding.registerButton.setOnClickListener(this::onRegisterClick);

        return binding.getRoot();
    }

    private void onGoogleSignInClick(View v) {
        // The client is built on the first tap only and reused afterwards.
        buildGoogleClient();

        Intent signInIntent = Auth.GoogleSignInApi.a(googleApiClient);
        // 9001 is the request code onActivityResult checks to route this result to the Google
        // handling.
        startActivityForResult(signInIntent, 9001);
    }

    private void onFacebookClick(View v) {
        // Registers the callback first, so the result delivered through onActivityResult reaches
        // facebookCallback; the permissions asked are public_profile and email.
        initFacebookLogin();
        facebookLoginManager.a(z(), Arrays.asList("public_profile", "email"));
    }

    private void onAppleClick(View v) {
        // Each tap makes a fresh request, web view and full-screen dialog; the field keeps only
        // the latest dialog, which the Apple callbacks hide.
        AppleSignIn.Request appleSignIn = AppleSignIn.createRequest();
        WebView webView = createAppleWebView(appleSignIn);

        appleSignInDialog = new Dialog(v.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        appleSignInDialog.setContentView(webView);

        webView.loadUrl(appleSignIn.getUrl());
        appleSignInDialog.show();
    }

    private void onForgotPasswordClick(View v) {
        new InputDialog.Builder(y())
                .addInput("input", b(R.string.email), "text", binding.emailInput.getEditText().getText().toString())
                .setCancelable(true).setTitle(R.string.forget_password)
                .setButtons(R.string.send, R.string.cancel, 0)
                .setOnButtonClickListener((view, btn) -> onForgotDialogResult(view, btn)).show();
    }

    private boolean onForgotDialogResult(View view, int btn) {
        // Only button -1 sends. The method returns false only when the email fails validation, and
        // true after a send or for any other button.
        if (-1 == btn) {
            InputView inputView = (InputView) ViewUtil.findByTag(view, "input");
            String email = inputView.getEditText().getText().toString().trim();

            if (!ViewValidator.validate(inputView.getInput())) {
                return false;
            }

            presenter.sendForgotPassword(email);
            return true;
        }
        return true;
    }

    private void onRegisterClick(View v) {
        startActivity(new Intent(y(), RegisterActivity.class));
    }

    private WebView createAppleWebView(AppleSignIn.Request appleSignIn) {
        WebView webView = new WebView(w());
        // The client gets the request plus success and error callbacks; JavaScript is turned on
        // for the sign-in page shown in this web view.
        webView.setWebViewClient(new AppleSignInWebViewClient(appleSignIn, s -> onAppleSignInSuccess(s), th -> onAppleSignInError(th)));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        return webView;
    }

    private Unit onAppleSignInSuccess(String code) {
        Timber.d("Apple sign in successful!");
        // The code reaches the presenter only when both the dialog and the presenter exist;
        // otherwise it is dropped. The dialog is hidden, not dismissed.
        if (appleSignInDialog != null && presenter != null) {
            appleSignInDialog.hide();
            presenter.loginWithApple(code);
        }
        return Unit.INSTANCE;
    }

    private Unit onAppleSignInError(Throwable th) {
        // The throwable is wrapped in a new Exception before it is recorded. An unsuccessful
        // dialog is then shown, and the sign-in dialog is hidden if one exists.
        FirebaseCrashlytics.getInstance().recordException(new Exception(th));

        new AlertDialog.Builder(z())
                .b(R.string.apple_sign_in_unsuccessful)
                .a(R.string.got_it, null).c();

        if (appleSignInDialog != null) {
            appleSignInDialog.hide();
        }

        return Unit.INSTANCE;
    }

    /**
     * Handles a deep link path made of exactly two segments by passing them to the presenter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (path != null) {
            // For example "/abc/def" splits into "", "abc" and "def", length 3, so login("abc",
            // "def") is called; any other segment count is ignored.
            String[] invoiceHash = path.split("/");
            if (invoiceHash.length == 3) {
                presenter.login(invoiceHash[1], invoiceHash[2]);
            }
        }
    }

    @Override
    public void l() {
        super.l();
        // Acts only on a client that already exists, calling e() when j() returns false.
        if (googleApiClient != null && !googleApiClient.j()) {
            googleApiClient.e();
        }
    }

    @Override
    public void P() {
        super.P();

        PageViewEvent pageViewEvent = new PageViewEvent("login_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(
                new EventBuilder()
                        .build("login", "account", pageViewEvent));
    }

    @Override
    public void m() {
        super.m();
        // Calls g() only when the Google client was built.
        if (googleApiClient != null) {
            googleApiClient.g();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9001) {
            // Reached for the request started by onGoogleSignInClick. When result.c() is true, the
            // account goes to the presenter; otherwise an unsuccessful dialog is shown.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.c()) {
                GoogleSignInAccount googleSignInAccount = result.a();
                presenter.loginWithGoogle(googleSignInAccount);
            } else {
                new AlertDialog.Builder(z())
                        .b(R.string.google_sign_in_unsuccessful)
                        .a(R.string.got_it, null).c();
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // Other codes go to the callback manager only when the Facebook SDK claims them; the
            // manager exists because initFacebookLogin ran before the Facebook login started.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void createPresenter() {
        new AuthenticationPresenter(y(), this);
    }

    private void initFacebookLogin() {
        // Returning early keeps repeated taps from creating a second callback manager or
        // registering facebookCallback twice.
        if (facebookLoginManager != null) {
            return;
        }

        facebookCallbackManager = CallbackManager.Factory.create();
        facebookLoginManager = LoginManager.getInstance();
        facebookLoginManager.registerCallback(facebookCallbackManager, facebookCallback);
    }

    private void buildGoogleClient() {
        if (googleApiClient != null) {
            return;
        }


        // The options are built with the default_web_client_id string. enableAutoManage makes this
        // fragment the connection-failure listener, and e() is then called on the new client.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .a(b(R.string.default_web_client_id))
                .b()
                .a()
                .d();

        googleApiClient = new GoogleApiClient.Builder(z())
                .enableAutoManage(z(), this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .b();

        googleApiClient.e();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.e("onConnectionFailed: %s", connectionResult.e());
        // Logs the failure and shows the Play Services error dialog for connectionResult.c(),
        // using request code 9.
        GooglePlayServicesUtil.showErrorDialogFragment(connectionResult.c(), y(), null, 9, null);
    }


    @Override
    public void onPendingState(LoadingState loadingState) {
        // Dismissing first keeps a single dialog on screen as states follow each other; any state
        // other than pending or success only closes it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (LoadingState.pending.equals(loadingState)) {
            progressDialog.setMessage(b(R.string.loading));
            progressDialog.show();
        } else if (LoadingState.success.equals(loadingState)) {
            new AlertDialog.Builder(z())
                    .b(R.string.email_sent_successfully)
                    .a(R.string.got_it, null).c();
        }
    }

    @Override
    public boolean onRequestNotHandled(List<FieldError> errors) {
        // Returns false for every error list.
        return false;
    }

    @Override
    public void onLoginStateChanged(LoadingState loadingState) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }


        switch (loadingState) {
            case pending:
                // Removing the listener stops a second login while one is pending; the error case
                // puts it back, while success finishes the activity instead.
                binding.loginButton.setOnClickListener(null);
                progressDialog.setMessage(b(R.string.loading));
                progressDialog.show();
                break;
            case success:
                // Both success and error run signOutGoogle and logOutFacebook, each of which skips
                // a client that was never built.
                cleanupSignIn();

                if (path != null) {
                    startActivity(SearchActivity.Companion.createIntent(z(), false));
                }

                // The launching intent is returned with result code -1 before the activity
                // finishes.
                y().setResult(-1, y().getIntent());
                y().finish();

                break;
            case error:
                cleanupSignIn();
                binding.loginButton.setOnClickListener(loginClickListener);
                break;
        }
    }

    private void cleanupSignIn() {
        signOutGoogle();
        logOutFacebook();
    }

    private void signOutGoogle() {
        // Runs only when the client exists and j() returns true; the result callback does nothing.
        if (googleApiClient != null && googleApiClient.j()) {
            Auth.GoogleSignInApi.b(googleApiClient).setResultCallback(LoginFragment::onGoogleSignOutResult);
        }
    }

    private void logOutFacebook() {
        if (facebookLoginManager != null) {
            facebookLoginManager.b();
        }
    }

    private static void onGoogleSignOutResult(Status status) {

    }

    /**
     * Created when the fragment is constructed, so it exists before onCreateView attaches it and
     * before onLoginStateChanged restores it.
     */
    private final View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String email = binding.emailInput.getEditText().getText().toString().trim();
            String password = binding.passwordInput.getEditText().getText().toString().trim();

            // Both fields are validated together; on failure nothing is sent and the values read
            // above are discarded.
            if (!ViewValidator.validate(binding.emailInput, binding.passwordInput)) {
                return;
            }

            presenter.login(email, password);

        }
    };
}
