/*
 * Callback that CustomViewDialog's builder invokes on each button press, after the dialog is
 * already showing.
 */
package dialog;

import android.view.View;

/**
 * Button press of a form dialog: gets the dialog's content view and the button
 * (DialogInterface.BUTTON_POSITIVE / NEGATIVE / NEUTRAL); returning false keeps the dialog open.
 */
public interface DialogButtonListener {

    boolean onButtonClick(View alertView, int which);
}
