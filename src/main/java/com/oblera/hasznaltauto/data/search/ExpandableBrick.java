/*
 * Marks a search-form Brick as a collapsible group; it adds no state or behaviour, only a distinct
 * type.
 */
package com.oblera.hasznaltauto.data.search;

import com.oblera.hasznaltauto.enums.ViewTypeEnum;

/**
 * A group row of the advanced search form: its children are the group's own rows, shown by
 * view/searchformtype/ExpandableBrickGroup when the group is opened.
 */
public class ExpandableBrick extends Brick {

    public ExpandableBrick(String name, String label, String index, ViewTypeEnum type) {
        super(name, label, index, type);
    }
}
