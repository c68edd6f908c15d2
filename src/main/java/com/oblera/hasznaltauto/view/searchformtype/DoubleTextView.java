/*
 * Search form row for a pair of values, such as a minimum and a maximum, edited together in a
 * RangeDialog. updateView takes the brick's first two fields, shows the label and the current
 * values, and arms the click handler. The dialog callback writes the entered text back to the row
 * and reports both values to the listener as SearchParamEntry objects. setValues also stores the
 * formatted texts as labels in SearchParams under each field's name.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.dialog.DialogCallback;
import app.dialog.RangeDialog;
import app.textutil.TextHelper;

import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamEntry;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.view.InputView;

/**
 * Search form item with two text fields that are edited in a dialog
 *
 */
public class DoubleTextView extends SearchFormItemView {

    private Field firstField;
    private Field secondField;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each dialog field is keyed by the field name, which the callback later uses as a
            // view tag to find the matching InputView; the values stored so far prefill the
            // fields.
            RangeDialog.RangeDialogBuilder dialogBuilder = new RangeDialog.RangeDialogBuilder(context)
                    .setMultiField(true)
                    .addField(firstField.getName(), buildFieldLabel(firstField), firstField.getInputType(), (String) getFieldValue(firstField, String.class))
                    .addField(secondField.getName(), buildFieldLabel(secondField), secondField.getInputType(), (String) getFieldValue(secondField, String.class))
                    .setTitle(brick.getLabel())
                    .setButtons(2131952288, 2131951758, 0)
                    .setCallback(dialogCallback);
            dialogBuilder.show();
        }
    };

    DialogCallback dialogCallback = new DialogCallback() {

        @Override
        public boolean onAction(View v, int buttonType) {

            if (buttonType == Dialog.BUTTON_POSITIVE) {

                InputView minInput = v.findViewWithTag(firstField.getName());
                InputView maxInput = v.findViewWithTag(secondField.getName());

                // A missing input counts as empty text, so its param is cleared instead of causing
                // a null dereference.
                String minText = minInput == null ? "" : minInput.getText();
                String maxText = maxInput == null ? "" : maxInput.getText();

                setValues(minText, maxText);

                // Empty text becomes a null entry value, so a side left blank is passed to the
                // listener as unset.
                SearchParamEntry firstEntry = new SearchParamEntry(firstField.getName(), minText.length() == 0 ? null : minText);
                SearchParamEntry secondEntry = new SearchParamEntry(secondField.getName(), maxText.length() == 0 ? null : maxText);
                listener.onParamsChanged(firstEntry, secondEntry);
            } else if (buttonType == Dialog.BUTTON_NEUTRAL) {

                // The neutral button clears both values: the subtitle is hidden and both params
                // are reported as null.
                setSubTitleText(null);
                listener.onParamsChanged(new SearchParamEntry(firstField.getName(), null), new SearchParamEntry(secondField.getName(), null));
            }

            return true;
        }
    };

    public DoubleTextView(Context context, String searchKey) {
        super(context, searchKey);
    }

    /**
     * @param value of the field, which will be formatted
     */
    private String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            // With only one side filled the subtitle still has two parts, and the empty side shows
            // this placeholder string; for example a minimum of 5000 and no maximum gives the
            // formatted 5000, a dash, then the placeholder.
            return getStringRes(2131951722);
        }
        return TextHelper.formatThousands(value);
    }

    @Override
    protected void updateView() {
        // The brick must have at least two fields; with fewer, get throws
        // IndexOutOfBoundsException.
        firstField = brick.getFields().get(0);
        secondField = brick.getFields().get(1);
        setTitleText(brick.getLabel());
        updateSubTitle();
        setOnClickListener(clickListener);
    }

    protected void updateSubTitle() {
        // The casts assume that the params stored for these fields are strings.
        String minValue = (String) getFieldValue(firstField, String.class);
        String maxValue = (String) getFieldValue(secondField, String.class);
        setValues(minValue, maxValue);
    }

    public void setValues(String minValue, String maxValue) {
        if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            super.setSubTitleText(null);
        } else {
            minValue = formatValue(minValue);
            maxValue = formatValue(maxValue);
            SearchParams.INSTANCE.putLabel(category, firstField.getName(), minValue);
            SearchParams.INSTANCE.putLabel(category, secondField.getName(), maxValue);
            final String text = String.format("%s - %s", minValue, maxValue);
            super.setSubTitleText(text);
        }
    }
}
