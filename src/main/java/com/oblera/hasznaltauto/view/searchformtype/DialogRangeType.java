/*
 * Edits a min/max pair plus a selector choice through an input dialog and shows them together as
 * the row's subtitle. updateView takes the three fields from the brick, so it must run before the
 * row is clicked. A click loads config data named by the selector field, then opens the dialog
 * with those items and both inputs prefilled. OK stores the display labels and reports all three
 * values together.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import app.textutil.TextHelper;

import ui.TrackNavigationToSystemSettings;

import dialog.InputDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.ConfigData;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamEntry;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.manager.ConfigManager;
import com.oblera.hasznaltauto.view.InputView;

/**
 * Popup with range
 */
public class DialogRangeType extends SearchFormItemView {

    private Field minField;
    private Field maxField;
    private Field selectorField;

    public DialogRangeType(Context context, String category) {
        super(context, category);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            ConfigManager.getOrCreate(context)
                .getConfigData(selectorField.getArrayName(), null, this::onConfigLoaded);
        }

        private void onConfigLoaded(ConfigData configData) {
            // Config arrives through a callback, and a null result opens no dialog.
            if (configData == null)
                return;

            // Built non-cancelable; onDialogButton finds each input again by using its field name
            // as the view tag.
            new InputDialog.Builder(context)
                .setCancelable(false)
                .setTitle(brick.getLabel())
                .setItems(configData.getItems())
                .addInput(minField.getName(),
                        buildFieldLabel(minField),
                        minField.getInputType(),
                        (String) getFieldValue(minField, String.class)
                )
                .addInput(maxField.getName(),
                        buildFieldLabel(maxField),
                        maxField.getInputType(),
                        (String) getFieldValue(maxField, String.class)
                )
                .setButtons(R.string.ok, R.string.cancel, 0)
                .setButtonListener(this::onDialogButton)
                .show();
        }

        private boolean onDialogButton(View alertView, int i) {
            if (i == DialogInterface.BUTTON_POSITIVE) {
                // The selector view is found by the tag "selector". Its active entry gives both
                // the value stored as the subtitle label and the key sent as the parameter.
                TrackNavigationToSystemSettings selector = alertView.findViewWithTag("selector");

                String minValue = ((InputView) alertView.findViewWithTag(minField.getName())).getText();
                String maxValue = ((InputView) alertView.findViewWithTag(maxField.getName())).getText();
                String selectorValue = selector.getActive().getValue();

                // Labels are stored before the listener call, so the subtitle and saved labels
                // already match the values being reported.
                updateValues(minValue, maxValue, selectorValue);

                listener.onParamsChanged(
                        new SearchParamEntry(minField.getName(), minValue),
                        new SearchParamEntry(maxField.getName(), maxValue),
                        new SearchParamEntry(selectorField.getName(), selector.getActive().getKey())
                );
            }
            // Returns true for every button; only the positive button changes anything.
            return true;
        }
    };

    @Override
    protected void updateView() {
        // Field order is fixed: index 0 is min, 1 is max and 2 is the selector. A brick with fewer
        // than three fields throws here.
        minField = brick.getFields().get(0);
        maxField = brick.getFields().get(1);
        selectorField = brick.getFields().get(2);
        setTitleText(brick.getLabel());
        setOnClickListener(clickListener);
        refreshSubTitle();
    }

    protected void refreshSubTitle() {
        String minValue = SearchParams.INSTANCE.getLabel(category, minField.getName());
        String maxValue = SearchParams.INSTANCE.getLabel(category, maxField.getName());
        String selectorValue = SearchParams.INSTANCE.getLabel(category, selectorField.getName());

        // With neither bound set the subtitle is cleared, even if a selector label is stored.
        if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            super.setSubTitleText(null);
            return;
        }

        // Shows "min - max (selector)" with both bounds passed through formatThousands; one bound
        // may be empty.
        setSubTitleText(String.format("%s - %s (%s)",
                TextHelper.formatThousands(minValue), TextHelper.formatThousands(maxValue), selectorValue
        ));
    }

    /**
     * When both values are empty, the stored bound labels are emptied and the subtitle is
     * cleared.
     */
    public void updateValues(String minValue, String maxValue, String selectorValue) {
        // This branch leaves the selector label untouched; only the two bound labels are
        // overwritten.
        if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            SearchParams.INSTANCE.putLabel(category, minField.getName(), minValue);
            SearchParams.INSTANCE.putLabel(category, maxField.getName(), maxValue);
            super.setSubTitleText(null);
            return;
        }

        SearchParams.INSTANCE.putLabel(category, minField.getName(), minValue);
        SearchParams.INSTANCE.putLabel(category, maxField.getName(), maxValue);
        SearchParams.INSTANCE.putLabel(category, selectorField.getName(), selectorValue);

        super.setSubTitleText(String.format("%s - %s (%s)",
                TextHelper.formatThousands(minValue),
                TextHelper.formatThousands(maxValue),
                selectorValue
        ));
    }
}
