package com.oblera.hasznaltauto.view;

import app.textutil.TextHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A view wrapping a {@link TextInputLayout} that also keeps the input type of its field.
 *
 */
public class InputView extends RelativeLayout{
    /**
     * Filled in by onViewAdded, so it stays null until a TextInputLayout child is added; the
     * getters fail before that.
     */
    private TextInputLayout inputLayout;
    private String inputType;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets its field input type
     * @param inputType is a string and the represent the input type of the field
     */
    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    /**
     * @return text of the field, normalized when the input type is number
     */
    public String getText() {
        // Only the "number" input type is normalized, by stripping whitespace and lowering case;
        // other types return the raw text.
        if ("number".equals(inputType)) {
            return TextHelper.stripWhitespaceLower(inputLayout.getEditText().getText().toString());
        }
        return inputLayout.getEditText().getText().toString();
    }

    /**
     * @return TextInputLayout of the InputView
     */
    public TextInputLayout getInput(){
        return inputLayout;
    }

    /**
     * @return EditText of the Input Textview
     */
    public EditText getEditText(){ return inputLayout.getEditText(); }

    @Override
    public void onViewAdded(View child) {
        // If several TextInputLayout children are added, the last one wins.
        if (child instanceof TextInputLayout) {
            inputLayout = (TextInputLayout) child;
        }
    }
}
