package com.oblera.hasznaltauto.enums;

import android.util.SparseArray;

import q6.c_2;

/**
 * This enum define which view should represent the incoming data
 */
public enum ViewTypeEnum {
    /**
     * Constants from advancedSearchView on have no serialized name and are used for views only.
     */
    @c_2("list")
    list, @c_2("text")
    text, @c_2("doubleList")
    doubleList, @c_2("doubleText")
    doubleText, @c_2("switchList")
    switchList, @c_2("doubleListText")
    doubleListText, @c_2("doubleTextList")
    doubleTextList, @c_2("listSwitch")
    listSwitch, @c_2("telepulesvalaszto")
    cityChooser, @c_2("priorityAdsView")
    priorityAdsView, advancedSearchView,
    expandable, additional, header, switchItem, threeStateSwitch, range;

    /**
     * Maps each ordinal to its constant, so reordering constants changes which id resolves to
     * which view.
     */
    private static SparseArray<ViewTypeEnum> array = new SparseArray<>();

    static {
        for (ViewTypeEnum viewTypeEnum : ViewTypeEnum.values())
            array.put(viewTypeEnum.ordinal(), viewTypeEnum);
    }

    /**
     * Returns null for an id outside the ordinal range.
     */
    public static ViewTypeEnum valueOf(int id) {
        return array.get(id);
    }
}
