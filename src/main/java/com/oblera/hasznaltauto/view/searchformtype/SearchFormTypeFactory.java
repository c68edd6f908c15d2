/*
 * Maps a numeric view type id to the matching SearchFormItemView subclass, passing the context and
 * the search key to its constructor. The id is resolved through ViewTypeEnum.valueOf, and an enum
 * constant without a case falls through to an IllegalArgumentException. isSupported hands the
 * check of whether a brick can be rendered to Brick.isSupported.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import android.content.Context;

import com.oblera.hasznaltauto.data.search.Brick;
import com.oblera.hasznaltauto.enums.ViewTypeEnum;

public abstract class SearchFormTypeFactory {

    public static SearchFormItemView create(Context context, int typeId, String searchKey) {

        ViewTypeEnum typeEnum = ViewTypeEnum.valueOf(typeId);

        switch (typeEnum) {
            case text:
                return new TextInputType(context, searchKey);
            case doubleText:
                return new DoubleTextView(context, searchKey);
            // header and doubleListText both yield a TitleOnlyType, and priorityAdsView yields a
            // PlaceholderType rather than a view of its own.
            case header:
                return new TitleOnlyType(context, searchKey);
            case range:
                return new NumberRangeType(context, searchKey);
            case list:
                return new SelectListType(context, searchKey);
            case advancedSearchView:
                return new SearchLinkView(context, searchKey);
            case priorityAdsView:
                return new PlaceholderType(context, searchKey);
            case additional:
                return new ShowMoreButton(context, searchKey);
            case switchItem:
                return new CheckBoxType(context, searchKey);
            case threeStateSwitch:
                return new TriStateFilterView(context, searchKey);
            case doubleListText:
                return new TitleOnlyType(context, searchKey);
            case doubleTextList:
                return new DialogRangeType(context, searchKey);
            case expandable:
                return new ExpandableBrickGroup(context, searchKey);
            case cityChooser:
                return new CityChooserView(context, searchKey);
        }

        // The message carries the raw type id; for example 42 gives "42 is not a found in
        // ViewTypeEnum".
        throw new IllegalArgumentException(String.format("%d is not a found in ViewTypeEnum", typeId));
    }

    /**
     * Looks up given type whether the system is able or not to handle creating view widget
     *
     * @param brick {@link Brick}
     * @return boolean true if it has found
     */
    public static boolean isSupported(Brick brick) {
        return Brick.isSupported(brick);
    }
}
