/*
 * A horizontal radio group that turns a list of config items into one button each, labelled with
 * the item's value, and maps the checked button back to its item. setItems rebuilds buttons and
 * items together and in the same order, so a button's child index is its item's index, which
 * getActive relies on.
 */
package ui;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.oblera.hasznaltauto.data.ConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * One-of selector over config items (key and label), shown in a row in the range dialogs; the
 * first item is chosen until the user picks another.
 */
public class TrackNavigationToSystemSettings extends RadioGroup {

    private final List<ConfigData> items = new ArrayList<>();

    public TrackNavigationToSystemSettings(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<ConfigData> newItems) {
        removeAllViews();
        items.clear();
        if (newItems == null) return;
        items.addAll(newItems);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(getContext());
            // Unique ids let check and getCheckedRadioButtonId tell the buttons apart.
            button.setId(generateViewId());
            button.setText(items.get(i).getValue());
            addView(button);
            if (i == 0) check(button.getId());
        }
    }

    /** The chosen item, or null when there are none. */
    public ConfigData getActive() {
        int index = indexOfChild(findViewById(getCheckedRadioButtonId()));
        return index < 0 || index >= items.size() ? null : items.get(index);
    }
}
