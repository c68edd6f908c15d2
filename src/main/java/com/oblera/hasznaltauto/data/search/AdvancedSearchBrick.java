/*
 * Brick subtype whose instance initializer presets its view type to advancedSearchView, a type
 * isSupported rejects.
 */
package com.oblera.hasznaltauto.data.search;

import com.oblera.hasznaltauto.enums.ViewTypeEnum;

/**
 * Advanced search brick model.
 */
public final class AdvancedSearchBrick extends Brick {
    {
        setType(ViewTypeEnum.advancedSearchView);
    }
}
