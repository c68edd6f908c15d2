/*
 * The builder collects input views in a LinearLayout and gives that layout to a
 * CustomViewDialog.Builder, which displays it. Call setMultiField before addField, because each
 * field's layout params depend on the orientation at the moment it is added; show builds and
 * displays the dialog.
 */
package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import dialog.CustomViewDialog;
import dialog.InputDialog;

/**
 * Dialog of a from-to pair of inputs (each an InputView tagged with its field name); with
 * multiField the inputs stand side by side.
 */
public class RangeDialog {

    public static class RangeDialogBuilder {
        private final Context context;
        private final LinearLayout content;
        private final CustomViewDialog.Builder dialog;

        public RangeDialogBuilder(Context context) {
            this.context = context;
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // 24dp in pixels: at density 2.0 this gives 48 px on the sides, 24 px on top and 0 at
            // the bottom.
            int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding / 2, padding, 0);
            dialog = new CustomViewDialog.Builder(context).setView(content);
        }

        public RangeDialogBuilder setMultiField(boolean multiField) {
            content.setOrientation(multiField ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            return this;
        }

        public RangeDialogBuilder addField(String name, String label, String inputType, String value) {
            boolean sideBySide = content.getOrientation() == LinearLayout.HORIZONTAL;
            // Side by side, each input gets width 0 and weight 1 so they share the row equally;
            // stacked, each fills the width and has no weight.
            content.addView(InputDialog.createInput(context, name, label, inputType, value),
                    new LinearLayout.LayoutParams(sideBySide ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, sideBySide ? 1f : 0f));
            return this;
        }

        public RangeDialogBuilder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public RangeDialogBuilder setButtons(int positiveText, int negativeText, int neutralText) {
            dialog.setButtons(positiveText, negativeText, neutralText);
            return this;
        }

        public RangeDialogBuilder setCallback(DialogCallback callback) {
            // The method reference hands the view and button type to the callback and returns its
            // boolean to the dialog.
            dialog.setButtonListener(callback::onAction);
            return this;
        }

        public AlertDialog show() {
            return dialog.show();
        }
    }
}
