/*
 * Shared base for the app's screens. onCreate runs dependency injection, creates the config,
 * session and local-settings helpers, inflates the layout from getLayoutResId, sets up the toolbar
 * and builds a local broadcast receiver. Between onStart and onStop that receiver handles
 * network-change broadcasts, which show or dismiss an indefinite connectivity snackbar, and logout
 * broadcasts. Runtime permissions go through checkPermissionWithRationale; the system's answer
 * returns through onRequestPermissionsResult to onPermissionGranted or onPermissionDenied, and
 * both post a PermissionEvent. Login results arrive under request code 4001, are kept as pending
 * flags and are acted on in onPostResume. fetchData checks Play services and location settings and
 * reports through the shared permissionCallback.
 */
package app.navigation;

import app.session.SessionManager2;
import app.textutil.NetworkMonitor;
import app.textutil.PlayServicesChecker;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.base.view.fragment.EmptyViewFragment;
import com.oblera.hasznaltauto.data.Settlement;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;
import com.oblera.hasznaltauto.manager.ConfigManager;
import com.oblera.hasznaltauto.manager.LocalSettings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.di.AppComponent;
import androidx.appcompat.app.AlertDialog;
import app.event.NetworkChangeEvent;
import app.event.PermissionEvent;
import app.location.DataLoader;
import app.location.DataLoader.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;
import storage.DataStore;

import java.util.List;

public abstract class BaseActivity extends BaseCompatActivity {
    /**
     * Local settings for the chosen city location and the location-permission flags; created in
     * onCreate, so it is null before that.
     */
    public LocalSettings permissionManager;
    /**
     * Set by each fetchData call and read by handleResolvableStatus only when the settings result
     * arrives, so a later fetchData call redirects the answer to an earlier check to the newer
     * callback.
     */
    public ResultCallback permissionCallback;
    protected ConfigManager configManager;
    protected SessionManager2 session;
    protected Toolbar toolbar;
    /**
     * ActivityInjector.injectDataComponent writes this field directly.
     */
    protected DataStore dataStore;
    protected AppComponent appComponent;
    /**
     * The snackbar shown last; showSnackbarInternal dismisses it before it makes a new one.
     */
    private Snackbar snackbar;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Copied from the most recent checkPermissionWithRationale call; onPermissionDenied reads it
     * to decide whether to offer the app-settings snackbar.
     */
    private boolean showPermissionRationale;
    /**
     * Written by onLoginResult together with resultOk and resultCommand, and read and cleared in
     * onPostResume.
     */
    protected boolean resultPending;
    protected boolean resultOk;
    private int resultCommand;

    /**
     * Looks the toolbar up only while the field is null. A layout without R.id.toolbar leaves the
     * field null, and the next setContentView tries again.
     */
    private Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    /**
     * Defaults to LENGTH_INDEFINITE, so the message stays until it is dismissed or replaced; it is
     * placed in the content container.
     */
    private void showSnackbar(int messageId, int buttonId, View.OnClickListener listener) {
        showSnackbar(messageId, buttonId, listener, Snackbar.LENGTH_INDEFINITE);
    }

    private String toStringOrEmpty(CharSequence title) {
        return title != null ? title.toString() : "";
    }

    /**
     * Maps the location-settings result to the stored callback. When a resolution is required, the
     * callback fails first, and the system dialog starts only if DataLoader reports that none has
     * been shown yet. Its answer returns to onActivityResult with request code 123. Status codes
     * other than the three below reach no callback.
     */
    private void handleResolvableStatus(LocationSettingsResult sr) {
        Status status = sr.getStatus();
        int statusCode = status.getStatusCode();
        switch (statusCode) {
            case 0: // success
                permissionCallback.onSuccess();
                break;
            case 6: // resolution required
                try {
                    permissionCallback.onFailure();
                    if (!DataLoader.isResolutionShown()) {
                        status.startResolutionForResult(this, 123);
                        // Set only after the dialog started; if startResolutionForResult throws,
                        // the flag stays false and a later check can try again.
                        DataLoader.setResolutionShown(true);
                    }
                } catch (IntentSender.SendIntentException e) {
                    // the resolution could not be started
                }
                break;
            case 8502: // settings change unavailable
                permissionCallback.onFailure();
                break;
        }
    }

    private void openSettings(View view) {
        snackbar = null;
        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    private void openAppSettings(View view) {
        // The "package:" URI selects this app's details page in the system settings.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName())));
    }

    /**
     * The positive button asks the system for the permission; any other button counts as a denial
     * for the same request code.
     */
    private void onPermissionRationaleClick(String permission, int requestCode, DialogInterface dialog, int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            requestPermission(permission, requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * When offline, passes inContent false, so the snackbar goes into R.id.root when the layout
     * has it. Its button opens the system settings.
     */
    private void showNetworkStatus(boolean isConnected) {
        if (isConnected) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            showSnackbar(R.string.connection_problem_subtitle, R.string.btn_settings, this::openSettings, Snackbar.LENGTH_INDEFINITE, false);
        }
    }

    /**
     * Request code 5432 also records the grant in the local settings; every code posts the event.
     */
    protected void onPermissionGranted(int requestCode) {
        PermissionEvent.post(this, true, requestCode);
        if (requestCode == 5432) {
            permissionManager.setPermissionGranted(true);
        }
    }

    /**
     * Shows the rationale dialog when one is due, but offers no settings snackbar after a denial.
     */
    public boolean checkPermissionOrAsk(String permission, int permissionRationaleMessageId, int requestCode) {
        return checkPermissionWithRationale(permission, permissionRationaleMessageId, requestCode, false, true);
    }

    /**
     * Returns true at once when the permission is already held. Otherwise it returns false and the
     * answer comes later through onRequestPermissionsResult. With message id 0, or when the system
     * says no rationale is due, it requests the permission directly. Otherwise it shows a
     * non-cancelable dialog only when showDialog is true; with showDialog false nothing is asked
     * at all.
     */
    public boolean checkPermissionWithRationale(String permission, int permissionRationaleMessageId, int requestCode, boolean showRationale, boolean showDialog) {
        if (hasPermission(permission)) {
            return true;
        }
        // Stored before any request so that onPermissionDenied, which runs later, sees the choice
        // made by this call.
        showPermissionRationale = showRationale;
        if (permissionRationaleMessageId == 0 || !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            requestPermission(permission, requestCode);
        } else if (showDialog) {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(R.string.permission_required)
                    .setMessage(permissionRationaleMessageId)
                    .setPositiveButton(R.string.yes, (d, b) -> onPermissionRationaleClick(permission, requestCode, d, b))
                    .setNegativeButton(R.string.b_cancel, (d, b) -> onPermissionRationaleClick(permission, requestCode, d, b))
                    .show();
        }
        return false;
    }

    public void requestPermission(String permission, int code) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, code);
    }

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setSubtitle(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(getString(resId));
        }
    }

    public void setSubtitle(String subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void showSnackbar(int messageId, int buttonId, View.OnClickListener listener, int duration) {
        // A button id of 0 means the snackbar gets no action button.
        showSnackbar(getString(messageId), buttonId == 0 ? null : getString(buttonId), listener, duration);
    }

    public void showSnackbar(int messageId, int buttonId, View.OnClickListener listener, int duration, boolean inContent) {
        showSnackbarInternal(getString(messageId), buttonId == 0 ? null : getString(buttonId), listener, duration, inContent);
    }

    public void showSnackbar(String message, String actionText, View.OnClickListener listener, int duration) {
        // This string variant always anchors in the content container.
        showSnackbarInternal(message, actionText, listener, duration, true);
    }

    /**
     * The previous snackbar is dismissed even when findContentView then finds no view and nothing
     * new is shown.
     */
    public void showSnackbarInternal(String message, String actionText, View.OnClickListener listener, int duration, boolean inContent) {
        if (snackbar != null) {
            snackbar.dismiss();
        }

        View contentView = findContentView(inContent);
        if (contentView != null) {
            snackbar = Snackbar.make(contentView, message, duration).setActionTextColor(getResources().getColor(R.color.white));
            if (actionText != null) {
                snackbar.setAction(actionText, listener);
                snackbar.setActionTextColor(getColor2(R.color.white));
            }
            snackbar.show();
        }
    }

    /**
     * Called from onPostResume after a login result, unless the login succeeded and
     * shouldRetryOnResume accepts its command; it does nothing by default.
     */
    protected void onResumeAfterPermission() {
    }

    /**
     * Puts the empty-state fragment in the default container without a back-stack entry, with
     * reload as its retry action.
     */
    protected void showEmptyView(EmptyViewFragment f, View.OnClickListener reload) {
        f.setRetryListener(reload);
        showFragment(f, "EmptyViewFragment", false);
    }

    /**
     * These two actions are the ones onBroadcastReceived dispatches on; an override can add more
     * actions to the same filter.
     */
    protected IntentFilter addNetworkFilters(IntentFilter f) {
        f.addAction("action.LogoutEvent");
        f.addAction("action.NetworkChangeEvent");
        return f;
    }

    public void fetchData(DataLoader dataLoader, ResultCallback callback) {
        fetchData(null, dataLoader, callback);
    }

    /**
     * jobs is null when called through the two-argument overload. Without Play services the
     * callback fails at once and no settings check runs.
     */
    public void fetchData(List jobs, DataLoader dataLoader, ResultCallback callback) {
        this.permissionCallback = callback;
        if (!PlayServicesChecker.isPlayServicesAvailable(getBaseContext())) {
            permissionCallback.onFailure();
            return;
        }

        dataLoader.checkSettings(jobs, r -> handleResolvableStatus((LocationSettingsResult) r));
    }

    /**
     * Replaces whatever is in containerId; with addToStack the tag names the back-stack entry, so
     * Back restores the previous fragment. commit is asynchronous, and calling it after the state
     * has been saved throws IllegalStateException.
     */
    public void showFragment(Fragment f, String tag, int containerId, boolean addToStack) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, f, tag);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    public void showFragment(Fragment f, String tag, boolean addToStack) {
        showFragment(f, tag, getContainerId(), addToStack);
    }

    /** The container that showFragment(f, tag, addToStack) fills; screens with their own override it. */
    protected int getContainerId() {
        return R.id.content_container;
    }

    /**
     * The city picked in the city list (CitiesFragment without search params): kept in the local
     * settings as the location that searches measure distances from.
     */
    public void onCitySelected(Settlement city) {
        permissionManager.setCityLocationString(createSummaryText(city));
        permissionManager.setCityLocation(city.getLatitude(), city.getLongitude());
        // Runs after both values above are stored, so the session gets the location the settings
        // now hold.
        session.setLocation(permissionManager.getCityLocation());
    }

    /** The city as the settings show it: zip code and name. */
    protected String createSummaryText(Settlement city) {
        return city.toString();
    }

    public String getToolbarTitle() {
        // Returns an empty string rather than null when there is no action bar or no title.
        return getSupportActionBar() != null ? toStringOrEmpty(getSupportActionBar().getTitle()) : "";
    }

    public String getToolbarSubtitle() {
        return getSupportActionBar() != null ? toStringOrEmpty(getSupportActionBar().getSubtitle()) : "";
    }

    protected int getLayoutResId() {
        return R.layout.activity_base;
    }

    public int getColor2(int id) {
        return getResources().getColor(id);
    }

    public LocalSettings getPermissionManager() {
        return permissionManager;
    }

    /**
     * Example: with inContent false and a layout that has R.id.root, it returns the root. In every
     * other case it returns R.id.content_container, which is null if the layout lacks it.
     */
    protected View findContentView(boolean inContent) {
        View view = findViewById(R.id.root);
        return view == null || inContent ? findViewById(R.id.content_container) : view;
    }

    public boolean hasPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying "extra.called.from.fragment" goes only to the fragment in the content
        // container. If no fragment is there, handling falls through to the login check.
        if (data != null && data.hasExtra("extra.called.from.fragment")) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_container);
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }

        if (requestCode == 4001) {
            // 4001 is the request code used by startLoginForResult; a missing result intent gives
            // command -1.
            onLoginResult(resultCode == Activity.RESULT_OK, data != null ? data.getIntExtra("extra.login.command", -1) : -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, which can restore fragments, so injected members
        // exist before those fragments attach.
        appComponent = Hasznaltauto.getInstance().getApplicationComponent();
        appComponent.inject(this);
        super.onCreate(savedInstanceState);

        configManager = ConfigManager.getOrCreate(this);
        session = SessionManager2.init(this);
        permissionManager = new LocalSettings();

        // The overridden setContentView below also sets up the toolbar, so subclasses choose their
        // layout through getLayoutResId.
        setContentView(getLayoutResId());
        // Records the concrete screen's class name in the Crashlytics log.
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName());

        // Created here but registered only from onStart to onStop; it forwards to
        // onBroadcastReceived, where subclasses can extend the handling.
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.onBroadcastReceived(context, intent);
            }
        };
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Example: a cancelled login (resultOk false) calls onResumeAfterPermission, and a
        // successful login whose command shouldRetryOnResume accepts skips it. resultPending is
        // cleared either way, so each result is handled once.
        if (resultPending) {
            if (!resultOk || !shouldRetryOnResume(resultCommand)) {
                onResumeAfterPermission();
            }
        }
        resultPending = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry is checked, because requestPermission asks for one permission at a
        // time; an empty array, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked again on every resume because the receiver misses broadcasts
        // while it is unregistered after onStop.
        showNetworkStatus(NetworkMonitor.isConnected());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver is active only while the screen is
        // started.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectivityReceiver, addNetworkFilters(new IntentFilter()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
    }

    // Returns a status code describing the state of the location permission.
    public int checkLocationPermission() {
        // Example outcomes: 0 when fine location is missing and the settings still allow asking; 2
        // when it is missing otherwise; 3 when it is granted but Play services are unavailable and
        // the fallback is enabled but not yet shown; 1 in all other cases.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && permissionManager.shouldRequestPermission()) {
            return 0;
        } else if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return 2;
        } else if (!PlayServicesChecker.isPlayServicesAvailable(getBaseContext()) && !permissionManager.isLocationFallbackShown() && permissionManager.isLocationFallbackEnabled()) {
            return 3;
        }
        return 1;
    }

    protected boolean shouldRetryOnResume(int resultCommand) {
        // Declining by default means every login result leads to onResumeAfterPermission.
        return false;
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Every layout set through this class gets its toolbar lookup right after it is inflated.
        initToolbar();
    }

    protected void startLogin() {
        startLoginForResult(-1);
    }

    protected void startLoginForResult(int command) {
        final Intent loginIntent = new Intent(this, LoginActivity.class);
        // onActivityResult reads the same extra key from the result intent; startLogin passes -1,
        // the same value used when no result intent comes back.
        loginIntent.putExtra("extra.login.command", command);
        startActivityForResult(loginIntent, 4001);
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
        if (intent.getAction().equals("action.NetworkChangeEvent")) {
            // The connectivity flag comes from the NetworkChangeEvent carried as a parcelable
            // extra.
            showNetworkStatus(((NetworkChangeEvent) intent.getParcelableExtra("bundle.NetworkChangeEvent")).isConnected());
        } else if (intent.getAction().equals("action.LogoutEvent")) {
            logout();
        }
    }

    protected void onLoginResult(boolean success, int command) {
        // This only records the result; the reaction waits until onPostResume, when the activity
        // is back in front.
        resultCommand = command;
        resultOk = success;
        resultPending = true;
    }

    protected void logout() {
        session.logout(true);
        // The session ends and the login screen opens on top; this activity is not finished.
        startActivity(new Intent(this, LoginActivity.class));
    }

    protected void onPermissionDenied(int requestCode) {
        // The denial is always posted; the settings snackbar appears only if the last
        // checkPermissionWithRationale call asked for it. A Cancel in the rationale dialog also
        // arrives here.
        PermissionEvent.post(this, false, requestCode);

        if (showPermissionRationale) {
            showSnackbar(R.string.permission_required, R.string.btn_settings, this::openAppSettings);
        }
    }

}
