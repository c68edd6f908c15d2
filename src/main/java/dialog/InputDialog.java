/*
 * Builds form dialogs by adding rows to one vertical LinearLayout that becomes the
 * CustomViewDialog content view. createInput wraps a Material text field in an InputView. addInput
 * appends such rows in call order, and setItems puts a selector at the top. Because the listener
 * receives that content view, it reads values back by the tags. The setter overrides only narrow
 * the return type.
 */
package dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.hasznaltauto.data.ConfigData;
import com.oblera.hasznaltauto.view.InputView;

import java.util.List;

import ui.TrackNavigationToSystemSettings;

/**
 * Form dialog of text inputs (each an InputView tagged with its name, so the button listener finds
 * it with findViewWithTag), optionally with a selector of config items tagged "selector".
 */
public class InputDialog {

    /**
     * An InputView with its text field: label as hint, the input type ("number" gives a number
     * keyboard) and the starting value.
     */
    public static InputView createInput(Context context, String name, String label, String inputType, String value) {
        InputView inputView = new InputView(context, null);
        // findViewWithTag returns the first match, so if two rows share a name only the first is
        // found.
        inputView.setTag(name);
        inputView.setInputType(inputType);
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(label);
        TextInputEditText editText = new TextInputEditText(layout.getContext());
        // Only the exact string "number" gets a numeric keyboard; any other value, null included,
        // gives plain text.
        editText.setInputType("number".equals(inputType) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        editText.setMaxLines(1);
        // A null value leaves the field empty.
        editText.setText(value);
        layout.addView(editText);
        inputView.addView(layout);
        return inputView;
    }

    public static class Builder extends CustomViewDialog.Builder {
        private final LinearLayout content;

        public Builder(Context context) {
            super(context);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // 24dp turned into pixels; for example, density 2.0 gives 48 px on the sides and 24 px
            // on top.
            int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding / 2, padding, 0);
            // Registers the form as the dialog's content; a later setView call would replace it,
            // and rows added to content would then not appear.
            setView(content);
        }

        public Builder addInput(String name, String label, String inputType, String value) {
            // Rows stack in call order below any selector.
            content.addView(createInput(context, name, label, inputType, value));
            return this;
        }

        /** A selector of the given config items, first one chosen, above the inputs. */
        public Builder setItems(List<ConfigData> items) {
            TrackNavigationToSystemSettings selector = new TrackNavigationToSystemSettings(context);
            selector.setTag("selector");
            selector.setItems(items);
            // Index 0 puts the selector above all rows, even rows added before this call.
            content.addView(selector, 0);
            return this;
        }

        /**
         * Each override calls the parent setter and returns this as InputDialog.Builder, so
         * addInput can still follow in a chain.
         */
        @Override public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override public Builder setTitle(int titleRes) {
            super.setTitle(titleRes);
            return this;
        }

        @Override public Builder setMessage(int messageRes) {
            super.setMessage(messageRes);
            return this;
        }

        @Override public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        @Override public Builder setButtons(int positiveText, int negativeText, int neutralText) {
            super.setButtons(positiveText, negativeText, neutralText);
            return this;
        }

        @Override public Builder setButtonListener(DialogButtonListener listener) {
            super.setButtonListener(listener);
            return this;
        }

        @Override public Builder setView(View view) {
            super.setView(view);
            return this;
        }

        @Override public AlertDialog show() {
            return super.show();
        }
    }
}
