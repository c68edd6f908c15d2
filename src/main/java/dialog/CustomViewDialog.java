/*
 * Collects dialog settings in a fluent builder and turns them into an AppCompat AlertDialog only
 * when show is called. Each setter stores a field and returns the builder, so calls chain in any
 * order; show reads all fields once. The framework gets no click handler for any button. Instead,
 * each present button gets a handler that asks the DialogButtonListener, and the dialog closes
 * only on true or when no listener is set.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog around a content view the caller built, with up to three buttons (a zero text id leaves
 * a button out). The listener decides per press whether the dialog closes.
 */
public class CustomViewDialog {

    public static class Builder {
        /**
         * Protected so subclass builders can build their own views and resolve strings with the
         * same context.
         */
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        /**
         * Defaults to true, so both the back key and an outside touch close the dialog unless a
         * caller turns it off.
         */
        private boolean cancelable = true;
        private int positiveText;
        private int negativeText;
        private int neutralText;
        private DialogButtonListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the resource right away through the context, so the stored title is plain text.
         */
        public Builder setTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        public Builder setMessage(int messageRes) {
            this.message = context.getString(messageRes);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setButtons(int positiveText, int negativeText, int neutralText) {
            this.positiveText = positiveText;
            this.negativeText = negativeText;
            this.neutralText = neutralText;
            return this;
        }

        public Builder setButtonListener(DialogButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(view)
                    .setCancelable(cancelable);
            // A null framework listener still adds the button; its clicks are taken over further
            // down.
            if (positiveText != 0) builder.setPositiveButton(positiveText, null);
            if (negativeText != 0) builder.setNegativeButton(negativeText, null);
            if (neutralText != 0) builder.setNeutralButton(neutralText, null);
            final AlertDialog dialog = builder.create();
            // Keeps outside touches in step with the cancelable flag given to the builder.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            // Buttons are wired after show, so a listener returning false keeps the dialog open.
            for (final int which : new int[]{DialogInterface.BUTTON_POSITIVE,
                    DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
                View button = dialog.getButton(which);
                // getButton returns null for a button that was never added, for example one with a
                // zero text id.
                if (button == null) continue;
                button.setOnClickListener(v -> {
                    // Hands over the view given to setView (possibly null) and the pressed
                    // button's constant.
                    if (listener == null || listener.onButtonClick(view, which)) {
                        dialog.dismiss();
                    }
                });
            }
            return dialog;
        }
    }
}
