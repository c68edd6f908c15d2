/*
 * Edits one text field through an input dialog prefilled with the current subtitle text, and shows
 * the result as the subtitle. OK reports the entered text, or null when it is empty; the neutral
 * button clears the subtitle and reports null.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.view.InputView;

import dialog.DialogButtonListener;
import dialog.InputDialog;

import app.textutil.TextHelper;

public class TextInputType extends SearchFormItemView {

    private Field textField;

    public TextInputType(Context context, String category) {
        super(context, category);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // The prefill is read from the subtitle, which holds the formatThousands text after OK
            // but the raw stored value after refreshSubTitle.
            new InputDialog.Builder(context)
                    .setCancelable(true)
                    .addInput(textField.getName(),
                            buildFieldLabel(textField),
                            textField.getInputType(),
                            (String) subTitleView.getText().toString())
                    .setTitle(brick.getLabel())
                    .setButtons(R.string.ok, R.string.cancel, 0)
                    .setButtonListener(dialogListener)
                    .show();
        }
    };

    DialogButtonListener dialogListener = new DialogButtonListener() {
        @Override
        public boolean onButtonClick(View alertView, int i) {
            String value = null;
            if (i == DialogInterface.BUTTON_POSITIVE) {
                // The input is found through the field name, which addInput used as its tag.
                value = ((InputView) alertView.findViewWithTag(textField.getName())).getText();
                setSubTitleText(TextHelper.formatThousands(value));
                // An empty entry is sent as null, so the parameter is unset rather than holding an
                // empty string.
                listener.onParamChanged(textField.getName(), value.length() != 0 ? value : null);

            } else if (i == DialogInterface.BUTTON_NEUTRAL) {
                setSubTitleText(null);
                // value is still null in this branch, so this clears the parameter.
                listener.onParamChanged(textField.getName(),value);
            }
            return true;
        }
    };

    @Override protected void updateView() {
        textField = brick.getFields().get(0);
        setTitleText(brick.getLabel());
        refreshSubTitle();
        setOnClickListener(clickListener);
    }

    protected void refreshSubTitle() {
        Object savedValue = SearchParams.INSTANCE.getParam(category, textField.getName());

        if (savedValue != null) {
            setSubTitleText((String) savedValue);
        } else {
            // When nothing is stored, the subtitle gets an empty string rather than null.
            setSubTitleText("");
        }
    }
}
