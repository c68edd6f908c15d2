/*
 * Picks a from/to pair for two fields using two number pickers in a dialog and reports both as
 * search parameters. Each picker lists a placeholder at index 0, then every number from the
 * field's end down to its start, so a picker index maps to a string through startValues or
 * endValues. OK with both pickers past the placeholder sends a range, reordered when
 * isOrderedRange holds. OK with either picker on the placeholder sends null for that side. The
 * clear button sends null for both.
 */
package com.oblera.hasznaltauto.view.searchformtype;


import dialog.CustomViewDialog;
import dialog.DialogButtonListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParamEntry;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * SingleChoice between 2 Fields e.g Year from/to
 */
public class NumberRangeType extends SearchFormItemView {

    private NumberPicker startPicker, endPicker;
    private Field startField, endField;
    /**
     * Display strings of the pickers, rebuilt each time the dialog opens; index 0 is the
     * placeholder.
     */
    private List startValues, endValues;
    private String fieldName;

    public NumberRangeType(Context context, String category) {
        super(context, category);
    }

    View.OnClickListener clickListener = view -> onFieldClicked(view);

    DialogButtonListener dialogListener = new DialogButtonListener() {
        @Override
        public boolean onButtonClick(View alertView, int i) {

            // -1 is DialogInterface.BUTTON_POSITIVE and -3 is BUTTON_NEUTRAL, the third button,
            // which showPickers labels as clear.
            if (-1 == i) {
                int startValue = startPicker.getValue();
                int endValue = endPicker.getValue();

                // Index 0 is the placeholder, so either side left there counts as unset.
                if (startValue == 0 || endValue == 0) {
                    applyPartialSelection(startValue, endValue);
                } else {
                    applyRange(startValue, endValue);
                }

            } else if (-3 == i) {
                setSubTitleText(null);
                listener.onParamsChanged(
                        new SearchParamEntry(startField.getName(), null),
                        new SearchParamEntry(endField.getName(), null));
            }
            return true;
        }
    };

    private void applyPartialSelection(int startValue, int endValue) {
        SearchParamEntry startEntry = new SearchParamEntry(startField.getName(),
                startValue == 0 ? null : startValues.get(startValue));

        SearchParamEntry endEntry = new SearchParamEntry(endField.getName(),
                endValue == 0 ? null : endValues.get(endValue));

        // The subtitle uses the list text, so an unset side shows the placeholder label. For
        // example, start 0 with end "2005" sends (null, "2005") and shows "placeholder - 2005".
        setRangeSubtitle((String) startValues.get(startValue), (String) endValues.get(endValue));

        listener.onParamsChanged(startEntry, endEntry);
    }

    private boolean isOrderedRange() {
        // Ordering applies to every named brick except "muszaki_vizsga"; a null name also skips
        // it.
        return fieldName != null && !fieldName.equals("muszaki_vizsga");
    }

    private void onFieldClicked(View view) {
        showPickers();
    }

    private void populatePicker(final List values, final Field field, final NumberPicker picker) {
        values.add(getStringRes(R.string.x_select));

        // Numbers run downward: start 2000 and end 2003 give [placeholder, 2003, 2002, 2001, 2000]
        // and a max index of 4.
        for (int year = field.getEnd(), start = field.getStart(); year >= start; year--) {
            values.add(String.valueOf(year));
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);

        Object value = SearchParams.INSTANCE.getParam(category, field.getName());

        if (value != null) {
            // The stored value is matched by its string form, so it must equal one of the listed
            // numbers.
            picker.setValue(values.indexOf(value.toString()));
        } else {
            picker.setValue(0);
        }

        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setDisplayedValues((String[]) values.toArray(new String[values.size()]));
    }

    private void showPickers() {
        // Pickers and lists are recreated for each dialog, so dialogListener reads the ones just
        // shown.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_from_to_number_selection, this, false);

        startPicker = view.findViewById(R.id.startPicker);
        endPicker = view.findViewById(R.id.endPicker);

        startValues = new ArrayList();
        endValues = new ArrayList();

        populatePicker(startValues, startField, startPicker);
        populatePicker(endValues, endField, endPicker);

        new CustomViewDialog.Builder(context)
                .setTitle(brick.getLabel())
                .setView(view)
                .setCancelable(true)
                .setButtons(R.string.ok, R.string.cancel, R.string.x_button_clear)
                .setButtonListener(dialogListener)
                .show();
    }

    private void applyRange(int startValue, int endValue) {
        int startNumber = Integer.parseInt((String) startValues.get(startValue));
        int endNumber = Integer.parseInt((String) endValues.get(endValue));

        if (isOrderedRange()) {
            // Swaps the two picked indexes when the start number is larger. For example, start
            // "2010" at index 2 and end "2005" at index 7 become start 7 and end 2, which read
            // 2005 and 2010 when both lists cover the same numbers.
            int orderedStartValue = startNumber > endNumber ? endValue : startValue;
            int orderedEndValue = startNumber > endNumber ? startValue : endValue;

            startValue = orderedStartValue;
            endValue = orderedEndValue;
        }

        setRangeSubtitle((String) startValues.get(startValue), (String) endValues.get(endValue));

        listener.onParamsChanged(
                new SearchParamEntry(startField.getName(), startValues.get(startValue)),
                new SearchParamEntry(endField.getName(), endValues.get(endValue)));
    }

    @Override protected void updateView() {
        fieldName = brick.getName();
        startField = brick.getFields().get(0);
        endField = brick.getFields().get(1);
        setTitleText(brick.getLabel());
        refreshSubTitle();
        setOnClickListener(clickListener);
    }

    protected void refreshSubTitle() {
        Object startValue = SearchParams.INSTANCE.getParam(category, startField.getName());
        Object endValue = SearchParams.INSTANCE.getParam(category, endField.getName());

        String savedStartValue = SearchParams.INSTANCE.getLabel(category, startField.getName());
        String savedEndValue = SearchParams.INSTANCE.getLabel(category, endField.getName());

        if (startValue == null && endValue == null) {
            setSubTitleText(null);
        }

        // When exactly one side is stored, the other side shows the clear button text instead of
        // its saved label.
        String startYear = startValue == null && endValue != null ? getStringRes(R.string.x_button_clear) : savedStartValue;
        String endYear = endValue == null && startValue != null ? getStringRes(R.string.x_button_clear) : savedEndValue;

        setRangeSubtitle(startYear, endYear);
    }

    public void setRangeSubtitle(String from, String to) {
        if (from == null || to == null) {
            super.setSubTitleText(null);
            return;
        }

        // The shown pair is saved as labels, which refreshSubTitle reads back on the next bind.
        SearchParams.INSTANCE.putLabel(category, startField.getName(), from);
        SearchParams.INSTANCE.putLabel(category, endField.getName(), to);

        super.setSubTitleText(String.format("%s - %s", from, to));
    }
}
