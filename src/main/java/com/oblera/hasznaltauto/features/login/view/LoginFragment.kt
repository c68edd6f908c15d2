/*
 * Runs the login screen: a form for email and password, plus Google, Facebook and Apple sign-in
 * buttons drawn by the Compose LoginOptions, with every credential or token handed to the
 * presenter as a LoginContract. The presenter reports progress back through showLoginState and
 * showPasswordResetState, which drive a shared progress dialog and, on success, return an account
 * result to the host activity and finish it. onCreate builds the Google client, the Facebook login
 * manager and the Apple dialog before onCreateView wires the buttons to them. onStart and onStop
 * connect and disconnect the Google client, and analytics trackers record page views and form
 * submit, success and error events.
 */
package com.oblera.hasznaltauto.features.login.view

import formtracking.FormErrorTracker
import formtracking.FormSubmitTracker
import formtracking.FormSuccessTracker
import formtracking.FormViewedTracker
import loginui.LoginOptions
import applesignin.AppleSignIn
import applesignin.AppleWebViewClient
import app.ui.theme.AppTheme
import dialog.InputDialog
import app.tracking.PageViewTracker
import storage.DataStore
import androidx.compose.material.Surface
import androidx.core.os.bundleOf
import app.binding.EditFormBinding
import app.login.LoginContract
import app.login.LoginPresenter
import app.login.LoginView
import app.navigation.BaseAccountAuthenticatorActivity
import app.session.SessionManager2
import app.textutil.TextHelper.clearErrorOnType
import app.textutil.PlayServicesChecker.isPlayServicesAvailable
import app.textutil.TextHelper.requireNonEmpty
import app.textutil.TextHelper.validateEmail
import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.enums.LoadingState
import com.oblera.hasznaltauto.features.registration.view.RegistrationActivity
import com.oblera.hasznaltauto.features.search.view.SearchActivity
import com.oblera.hasznaltauto.manager.EventTracker
import com.oblera.hasznaltauto.view.InputView
import javax.inject.Inject

/**
 * Implementing OnConnectionFailedListener lets the Google client's enableAutoManage report
 * connection failures to onConnectionFailed. The presenter is cast to LoginContract at each use.
 */
class LoginFragment : Hilt_LoginFragment<LoginContract>(), LoginView, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var trackPageView: PageViewTracker

    @Inject
    lateinit var trackFormViewed: FormViewedTracker

    @Inject
    lateinit var trackFormSubmit: FormSubmitTracker

    @Inject
    lateinit var trackFormSuccess: FormSuccessTracker

    @Inject
    lateinit var trackFormError: FormErrorTracker

    @Inject
    lateinit var analyticsManager: EventTracker

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: EditFormBinding? = null
    /**
     * When non-null, a successful login also opens SearchActivity before the host activity
     * finishes.
     */
    private var redirectToSearch: String? = null
    /**
     * One dialog is shared by the login and password reset flows, so each state handler dismisses
     * it before deciding whether to show it again.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Connected in onStart and disconnected in onStop. It is also passed to the sign-in intent and
     * to the sign-out call.
     */
    private lateinit var googleApiClient: GoogleApiClient
    /**
     * onActivityResult forwards Facebook request codes here, and it dispatches them to
     * facebookCallback through the registration in onCreate.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    private lateinit var facebookLoginManager: LoginManager
    private lateinit var facebookCallback: FacebookCallback<LoginResult>
    /**
     * Full-screen host for the Apple sign-in WebView. It is hidden on both the token path and the
     * error path.
     */
    private lateinit var appleSignInDialog: Dialog

    /**
     * Builds a fresh WebView for one Apple attempt. The client either delivers a token, which
     * hides the dialog and calls loginWithApple, or an error, which is recorded in Crashlytics,
     * shown as an alert and also hides the dialog.
     */
    private fun createAppleWebView(authRequest: AppleSignIn.AppleAuthRequest): WebView {
        val appleWebViewClient = AppleWebViewClient(authRequest, { token ->
            if (presenter != null) {
                appleSignInDialog.hide()
                (presenter as LoginContract?)?.loginWithApple(token)
            }
        }) { error ->
            FirebaseCrashlytics.getInstance().recordException(Exception(error))
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.apple_auth_error)
                .setPositiveButton(R.string.close, null)
                .show()
            appleSignInDialog.hide()
        }
        // JavaScript and automatic window opening are enabled for the sign-in page loaded into
        // this view.
        return WebView(requireContext()).apply {
            this.webViewClient = appleWebViewClient
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding: EditFormBinding get() = _binding!!

    /**
     * Passed as the success callback to loginWithCredentials from both the form submit and the
     * activation token path.
     */
    private fun trackLoginSuccess() {
        trackFormSuccess.track()
    }

    private fun trackLoginError() {
        trackFormError.trackError("Invalid form")
    }

    /**
     * Creates the presenter with the host activity and this fragment as its view. The returned
     * instance is not kept in this fragment.
     */
    override fun setupComponents() {
        LoginPresenter(activity, this)
    }

    /**
     * Does nothing once detached. Each call first dismisses the dialog, so pending shows it again,
     * success and error leave it closed, and any other state only closes it.
     */
    override fun showLoginState(state: LoadingState) {
        val activity = this.activity ?: return
        progressDialog.dismiss()
        when (state) {
            LoadingState.pending -> {
                progressDialog.setMessage(getString(R.string.global_message_loading))
                progressDialog.show()
            }
            LoadingState.success -> {
                // On success the Google and Facebook sessions are signed out whichever path logged
                // in, and search opens only when redirectToSearch is set.
                analyticsManager.trackEventWithParams("logged_in_successful")
                signOutAll()
                if (redirectToSearch != null) {
                    startActivity(SearchActivity.createIntent(activity, false))
                }
                // Only a BaseAccountAuthenticatorActivity host receives the account name and type
                // bundle. Every host gets RESULT_OK with its own intent and is then finished.
                activity.apply {
                    (this as? BaseAccountAuthenticatorActivity)?.setAccountAuthenticatorResult(bundleOf(
                        AccountManager.KEY_ACCOUNT_NAME to SessionManager2.getInstance().accountName,
                        AccountManager.KEY_ACCOUNT_TYPE to getString(R.string.oblera_type)))
                    setResult(Activity.RESULT_OK, getIntent())
                    finish()
                }
            }
            // A failed login signs out of both providers so the next attempt starts without a
            // provider session.
            LoadingState.error -> {
                signOutAll()
            }
            else -> {}
        }
    }

    /**
     * Same dismiss-first pattern as showLoginState. Only success adds an alert, and an error state
     * just closes the dialog.
     */
    override fun showPasswordResetState(state: LoadingState) {
        progressDialog.dismiss()
        if (LoadingState.pending == state) {
            progressDialog.setMessage(getString(R.string.global_message_loading))
            progressDialog.show()
        } else if (LoadingState.success == state) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.password_reset_message_success)
                .setPositiveButton(R.string.close, null)
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9001 is the request code that onGoogleLogin passes to startActivityForResult. A null
        // intent or a null sign-in result is ignored without any message.
        if (requestCode == 9001 && data != null) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null) {
                // A successful result passes the signed-in account to the presenter. Anything else
                // shows the Google auth error alert.
                if (result.isSuccess) {
                    val account = result.signInAccount
                    (presenter as LoginContract).loginWithGoogle(account)
                } else {
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.user_google_auth_error)
                        .setPositiveButton(R.string.close, null)
                        .show()
                }
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // The callback manager resolves the result and then calls onSuccess, onCancel or
            // onError on facebookCallback.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Everything after the early return runs only when savedInstanceState is null, so these
     * lateinit fields are set only on a fresh creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Google client asks for an ID token for the web client id plus email and profile.
        // enableAutoManage ties it to the host activity.
        if (savedInstanceState != null) return
        progressDialog = ProgressDialog(requireContext())
        // google api client
        googleApiClient = GoogleApiClient.Builder(requireContext())
            .enableAutoManage(requireActivity(), this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build()
            )
            .build()
        // facebook
        // The SDK's init provider may not have run yet (e.g. under Robolectric).
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(requireContext().applicationContext)
        // Cancel and error show the same alert. Success hands the access token to the presenter if
        // one exists.
        facebookCallbackManager = CallbackManager.Factory.create()
        facebookCallback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                (presenter as LoginContract?)?.loginWithFacebook(result.accessToken)
            }

            override fun onCancel() {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.user_facebook_auth_error)
                    .setPositiveButton(R.string.close, null)
                    .show()
            }

            override fun onError(error: FacebookException) {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(R.string.user_facebook_auth_error)
                    .setPositiveButton(R.string.close, null)
                    .show()
            }
        }
        // The callback is registered on the LoginManager singleton through this fragment's
        // callback manager.
        facebookLoginManager = LoginManager.getInstance().apply {
            registerCallback(facebookCallbackManager, facebookCallback)
        }
        appleSignInDialog = Dialog(
            requireContext(),
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    /**
     * Inflates the two-field form, styles its hints and clears each field's error as the user
     * types. It then hosts LoginOptions, whose Google button is enabled only when Play services
     * are available.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EditFormBinding.inflate(inflater, container, false)
        _binding = binding
        binding.inputLayout.setHintTextAppearance(R.style.TextInputLabel)
        binding.secondInputLayout.setHintTextAppearance(R.style.TextInputLabel)
        binding.textInput.clearErrorOnType(binding.inputLayout)
        binding.secondTextInput.clearErrorOnType(binding.secondInputLayout)
        binding.composeView.setContent {
            AppTheme {
                Surface {
                    LoginOptions(
                        isGoogleLoginEnabled = isPlayServicesAvailable(requireContext()),
                        onLoginSubmit = {
                            val email: String
                            val password: String
                            trackFormSubmit.track()
                            val emailEditText = this@LoginFragment.binding.inputLayout.editText
                            val passwordEditText = this@LoginFragment.binding.secondInputLayout.editText
                            if (emailEditText != null && passwordEditText != null) {
                                email = emailEditText.text.toString().trim { it <= ' ' }
                                password = passwordEditText.text.toString()
                                // If either field is empty, a form error is tracked and the
                                // presenter is not called. If either EditText is missing, only the
                                // submit is tracked.
                                if (requireNonEmpty(this@LoginFragment.binding.inputLayout, this@LoginFragment.binding.secondInputLayout)) {
                                    (presenter as LoginContract)
                                        .loginWithCredentials(email, password, { trackLoginSuccess() }) { trackLoginError() }
                                } else {
                                    trackFormError.trackError("Invalid form")
                                }
                            }
                        },
                        onPasswordReset = {
                            val builder = InputDialog.Builder(requireActivity())
                            builder.addInput("input", getString(R.string.password_reset_message), "text", binding.inputLayout.editText?.text.toString())
                                .setCancelable(true)
                                .setMessage(R.string.password_reset_message_title)
                                .setButtons(R.string.global_send, R.string.cancel, 0)
                                .setButtonListener { dialog, which ->
                                    if (Dialog.BUTTON_POSITIVE == which) {
                                        // Only the positive button reaches here. The listener
                                        // returns false when the email fails validateEmail and
                                        // true after requesting a reset, and every other button
                                        // returns true.
                                        val inputView = dialog.findViewWithTag<InputView>("input")
                                        val email = inputView.editText.text.toString().trim { it <= ' ' }
                                        if (validateEmail(inputView.input)) {
                                            (presenter as LoginContract?)?.requestPasswordReset(email)
                                            return@setButtonListener true
                                        }
                                        return@setButtonListener false
                                    }
                                    true
                                }.show()
                        },
                        onFacebookLogin = {
                            facebookLoginManager.logInWithReadPermissions(requireActivity(), listOf("public_profile", "email"))
                        },
                        onGoogleLogin = {
                            connectGoogleApi()
                            startActivityForResult(
                                Auth.GoogleSignInApi.getSignInIntent(googleApiClient),
                                9001
                            )
                        },
                        onAppleLogin = {
                            val authRequest = AppleSignIn.create()
                            val webView = createAppleWebView(authRequest)
                            appleSignInDialog.setContentView(webView)
                            webView.loadUrl(authRequest.url)
                            appleSignInDialog.show()
                        },
                        onRegisterRedirect = {
                            startActivity(
                                Intent(requireActivity(), RegistrationActivity::class.java)
                            )
                        }
                    )
                }
            }
        }
        return binding.root
    }

    /**
     * Dropping the binding means the fragment holds no view references after its view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every resume, so returning to the screen counts as another page view and form view.
     */
    override fun onResume() {
        super.onResume()
        // log page view
        trackPageView.trackPageView("login_page")
        trackFormViewed.track()
    }

    /**
     * Connects only if not already connected, which matches the explicit connect done before
     * Google sign-in.
     */
    override fun onStart() {
        super.onStart()
        if (!googleApiClient.isConnected) {
            googleApiClient.connect()
        }
    }

    override fun onStop() {
        super.onStop()
        googleApiClient.disconnect()
    }

    /**
     * The activation token is read from the fragment arguments each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleActivationToken(arguments)
    }

    /**
     * If the bundle holds "activationToken", it logs in with the fixed user name
     * "felhasznalo-aktivalas" and the token as the password, using the same success and error
     * tracking as the form.
     */
    fun handleActivationToken(bundle: Bundle?) {
        if (bundle != null) {
            val token = bundle.getString("activationToken", null)
            if (token != null) {
                (presenter as LoginContract).loginWithCredentials(
                    "felhasznalo-aktivalas",
                    token,
                    { trackLoginSuccess() }
                ) { trackLoginError() }
            }
        }
    }

    private fun connectGoogleApi() {
        googleApiClient.connect()
    }

    /**
     * The Google sign-out happens only while its client is connected. Facebook logOut is always
     * called.
     */
    private fun signOutAll() {
        signOutGoogle()
        signOutFacebook()
    }

    private fun signOutGoogle() {
        if (googleApiClient.isConnected) {
            Auth.GoogleSignInApi.signOut(googleApiClient)
        }
    }

    private fun signOutFacebook() {
        facebookLoginManager.logOut()
    }

    /**
     * Shows the Play services error dialog for the failure code on the host activity, using
     * request code 9 and no cancel listener.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        GooglePlayServicesUtil.showErrorDialogFragment(connectionResult.errorCode, requireActivity(), null, 9, null)
    }

    companion object {

        /**
         * The extras become the fragment arguments, which onViewCreated passes to
         * handleActivationToken.
         */
        fun newInstance(extras: Bundle?) = LoginFragment().apply {
            arguments = extras
        }
    }
}
