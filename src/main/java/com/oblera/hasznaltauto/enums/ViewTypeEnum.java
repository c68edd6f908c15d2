/*
 * Kinds of view that incoming data can be shown with, looked up either by Gson from JSON strings
 * or by ordinal through valueOf(int).
 */
package com.oblera.hasznaltauto.enums;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

/**
 * This enum define which view should represent the incoming data
 */
public enum ViewTypeEnum {
    /**
     * Constants from advancedSearchView on carry no SerializedName, so Gson matches them by
     * constant name; the JSON name "telepulesvalaszto" maps to cityChooser.
     */
    @SerializedName("list")
    list, @SerializedName("text")
    text, @SerializedName("doubleList")
    doubleList, @SerializedName("doubleText")
    doubleText, @SerializedName("switchList")
    switchList, @SerializedName("doubleListText")
    doubleListText, @SerializedName("doubleTextList")
    doubleTextList, @SerializedName("listSwitch")
    listSwitch, @SerializedName("telepulesvalaszto")
    cityChooser, @SerializedName("priorityAdsView")
    priorityAdsView, advancedSearchView,
    expandable, additional, header, switchItem, threeStateSwitch, range;

    private static SparseArray<ViewTypeEnum> array = new SparseArray<>();

    static {
        for (ViewTypeEnum viewTypeEnum : ViewTypeEnum.values())
            array.put(viewTypeEnum.ordinal(), viewTypeEnum);
    }

    /**
     * Returns null for an id with no constant; ids are ordinals, so reordering the constants
     * changes what each id means.
     */
    public static ViewTypeEnum valueOf(int id) {
        return array.get(id);
    }
}
