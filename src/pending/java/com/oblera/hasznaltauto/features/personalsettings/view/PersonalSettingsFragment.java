/*
 * Shows the signed-in user's profile and lets the user edit the name and email, request a password
 * reset email, or log out from the delete account row and return to search. The presenter pushes
 * user data in through showUserData, which binds it and wires each row to its dialog, so the rows
 * react to taps only after that call. The name and email dialogs validate their input and send the
 * presenter a UserData that carries only the edited field. The password dialog is kept in a field
 * so the presenter's onPasswordEmailSent callback can close it, and errors arrive through
 * showError.
 */
package com.oblera.hasznaltauto.features.personalsettings.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.user.UserData;
import com.oblera.hasznaltauto.databinding.PersonalProfileBinding;
import com.oblera.hasznaltauto.features.personalsettings.presenter.PersonalSettingsContract;
import com.oblera.hasznaltauto.features.personalsettings.presenter.PersonalSettingsPresenter;
import com.oblera.hasznaltauto.features.search.view.SearchActivity;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.util.ViewUtils;
import com.oblera.hasznaltauto.util.ViewValidator;
import com.oblera.hasznaltauto.view.InputView;
import com.oblera.hasznaltauto.view.dialog.InputDialog;
import com.oblera.tracking.events.Analytics;
import com.oblera.tracking.events.EventBuilder;
import com.oblera.tracking.events.PageViewEvent;

import java.io.IOException;

import timber.log.Timber;

/**
 * View for personal profile settings like email, name, password.
 */
public class PersonalSettingsFragment extends BaseFragment<PersonalSettingsContract.Presenter>
        implements PersonalSettingsContract.View {

    /**
     * Assigned when the layout is inflated; showUserData and onPasswordConfirm both read it, so
     * neither may run before inflation.
     */
    private PersonalProfileBinding binding;

    /**
     * The open password dialog, or null once onPasswordEmailSent has closed it.
     */
    private AlertDialog dialog;

    public static PersonalSettingsFragment newInstance() {
        // No arguments are put into the Bundle; the fragment reads none.
        Bundle args = new Bundle();
        PersonalSettingsFragment fragment = new PersonalSettingsFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void P() {
        super.P();
        // Logs an "account_page" view with the current user id each time this callback runs, after
        // the superclass work.
        PageViewEvent pageViewEvent = new PageViewEvent("account_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(new EventBuilder().build("personal_settings", "account", pageViewEvent));
    }

    @Override
    public android.view.View b(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to container
        // here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_personal_profile, container, false);
        return binding.e();
    }

    @Override
    protected void initPresenter() {
        // The created presenter is not kept here; the dialog handlers reach it through the
        // inherited presenter field.
        new PersonalSettingsPresenter(this);
    }

    @Override
    public void showUserData(final UserData data) {
        // Listeners are set again on each call and capture this data, so the name and email
        // dialogs are prefilled from the latest data received.
        binding.setUser(data);
        binding.nameRow.setOnClickListener((final android.view.View v) -> showNameDialog(data, v));
        binding.emailRow.setOnClickListener((final android.view.View v) -> showEmailDialog(data, v));
        binding.passwordRow.setOnClickListener((final android.view.View v) -> showPasswordDialog(v));
        binding.deleteAccountRow.setOnClickListener((final android.view.View v) -> onDeleteAccount(v));
    }

    private void showNameDialog(final UserData data, final android.view.View v) {
        // The input is tagged "name" so onNameDialogResult can find it in the dialog view; it
        // starts with the current name.
        new InputDialog.Builder(y())
                .addInput("name", null, null, data.getName())
                .setTitle(R.string.name)
                .setButtons(R.string.save, R.string.cancel, 0)
                .setOnButtonClickListener((final android.view.View view, final int button) -> onNameDialogResult(view, button))
                .show();
    }

    private boolean onNameDialogResult(final android.view.View view, final int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            final InputView inputView = (InputView) ViewUtils.findViewByTag(view, "name");
            // A failed check returns false and nothing is sent; any button other than positive,
            // such as cancel, falls through to true without saving.
            if (!ViewValidator.validate(new TextInputLayout[]{inputView.getInput()})) {
                return false;
            }
            // Only the name is set on this fresh UserData, so the presenter receives just the
            // edited field.
            final UserData newData = new UserData();
            newData.setName(inputView.getText());
            presenter.updateUserData(newData);
        }
        return true;
    }

    private void showEmailDialog(final UserData data, final android.view.View v) {
        new InputDialog.Builder(y())
                .addInput("email", null, null, data.getEmail())
                .setTitle(R.string.email_in_ads)
                .setButtons(R.string.save, R.string.cancel, 0)
                .setOnButtonClickListener((final android.view.View view, final int button) -> onEmailDialogResult(view, button))
                .show();
    }

    private boolean onEmailDialogResult(final android.view.View view, final int button) {
        if (button == DialogInterface.BUTTON_POSITIVE) {
            final InputView inputView = (InputView) ViewUtils.findViewByTag(view, "email");
            if (!ViewValidator.validateEmail(inputView.getInput())) { // invalid email
                return false;
            }
            // As with the name, a new UserData carries only the email.
            final UserData newData = new UserData();
            newData.setEmail(inputView.getText());
            presenter.updateUserData(newData);
        }
        return true;
    }

    private void showPasswordDialog(final android.view.View v) {
        // Kept in the dialog field so that onPasswordEmailSent can dismiss it when the presenter
        // reports success.
        dialog = new AlertDialog.Builder(y())
                .setTitle(R.string.psw_change)
                .setMessage(R.string.forgot_password_message)
                .setPositiveButton(R.string.send, (final DialogInterface dialog1, final int which) -> onPasswordConfirm(dialog1, which))
                .setNegativeButton(R.string.cancel, (final DialogInterface dialog1, final int which) -> onPasswordCancel(dialog1, which))
                .show();
    }

    private void onPasswordConfirm(final DialogInterface dialog1, final int which) {
        // Uses the email of the user last bound; the password row only gets this listener inside
        // showUserData, after setUser has run.
        presenter.sendPasswordReset(binding.getUser().email);
    }

    private static void onPasswordCancel(final DialogInterface dialog1, final int which) {
        dialog1.cancel();
    }

    private void onDeleteAccount(final android.view.View v) {
        // Logs out first, then deletes the push instance id on a separate thread because
        // deleteInstanceId blocks on network work, then opens search and finishes the host
        // activity without waiting for that thread.
        accountManager.logout(true);
        new Thread(new Runnable(){
            @Override
            public void run(){
                unregisterPushToken();
            }
        }).start();
        a(SearchActivity.Companion.newIntent(y(), false));
        y().finish();
    }

    private static void unregisterPushToken() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId(); // invalidates the instance id and its push tokens
        } catch (IOException e) {
            // Failures are only logged; the caller is not told.
            Timber.e(e);
        }
    }

    @Override
    public void onPasswordEmailSent() {
        // The null check and reset make a repeated callback, or one where the dialog was never
        // opened, leave the dialog alone.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Tracked as a "forgot_password_page" view with the current user id, then confirmed to the
        // user with a short toast.
        PageViewEvent pageViewEvent = new PageViewEvent("forgot_password_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(new EventBuilder().build("password_email_sent", "account", pageViewEvent));
        Toast.makeText(y(), R.string.forgot_password_successful, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(final String errorMessage) {
        // A null message shows nothing.
        if (errorMessage != null) {
            Toast.makeText(y(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean isToolbarHidden() {
        return false;
    }
}
