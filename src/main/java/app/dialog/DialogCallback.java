/*
 * Has a single method, so a lambda or a method reference can serve; RangeDialogBuilder passes it
 * on as the dialog's button listener.
 */
package app.dialog;

import android.view.View;

/**
 * Button press of a RangeDialog: gets its content view and the button
 * (Dialog.BUTTON_POSITIVE / NEGATIVE / NEUTRAL); returning false keeps the dialog open.
 */
public interface DialogCallback {

    boolean onAction(View v, int buttonType);
}
