/*
 * Shows error text to the user as a single modal dialog, after first letting some HTTP statuses be
 * handled without one. An Error goes through handleGeneralErrors, and only if that returns false
 * is its message shown. The static lastMsg is shared by every caller: it blocks a second dialog
 * with the same text until OK is pressed on the first one or building the dialog throws.
 */
package com.oblera.hasznaltauto.network.error;

import app.session.SessionManager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import timber.log.Timber;

import android.content.Context;
import android.content.DialogInterface;

import actions.ErrorDismissAction;
import actions.SetSavedSearchEmailNotification;

import com.oblera.hasznaltauto.R;

/**
 * Hibakezelő
 * <p>
 * Műveletek hibák esetén
 * {@link #showErrorMessage(Context, Error)}
 */

public class ErrorHandler {

    /**
     * Text of the dialog now on screen, or empty when none is pending.
     */
    private static String lastMsg = "";
    private static final int UNAUTHORIZED = 401, LOGIN_REQUIRED = 403;

    /**
     * Returns true when the error is fully handled and no dialog should follow; e.g. 401 with
     * "invalid credentials" in the message returns true and stays silent, while any other 401
     * message returns false and is shown.
     */
    private static boolean handleGeneralErrors(Context ctx, Error error) {
        switch (error.getStatus()) {
            case UNAUTHORIZED:
                // A null message is treated as not matching.
                return error.getMessage() != null && error.getMessage().contains("invalid credentials");

            case LOGIN_REQUIRED:
                // Runs before logout, so it gets the context while the session is still active.
                SetSavedSearchEmailNotification.run(ctx);
                SessionManager2.init(ctx).logout(true);
                return true;
        }
        return false;
    }

    public static void showErrorMessage(Context ctx, Error error) {
        // E.g. status 500 falls through to the dialog; status 403 is only logged here because
        // logout has already run.
        if (!handleGeneralErrors(ctx, error)) showErrorMessage(ctx, error.getMessage());
        else Timber.d("Error handled: %s", error.string());
    }

    public static void showErrorMessage(Context ctx, int resId) {
        // Resolves the resource first, so an unknown resId throws before any dialog logic runs.
        showErrorMessage(ctx, ctx.getResources().getString(resId));
    }

    public static void showErrorMessage(Context ctx, String errorMessage) {

        try {
            if (!lastMsg.equals(errorMessage)) {
                lastMsg = errorMessage;

                // The dialog cannot be cancelled, so only the OK button clears lastMsg.
                new MaterialAlertDialogBuilder(ctx)
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (DialogInterface dialog, int id) -> {
                            lastMsg = "";
                            ErrorDismissAction.run(ctx);
                        }).show();
            } else Timber.w("errorMessage already shown: %s", errorMessage);

        } catch (Exception e) {
            // Reset so that a failed show does not block the same message from being shown again
            // later.
            lastMsg = "";
            Timber.e(e);
        }

    }

}
