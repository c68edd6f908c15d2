/*
 * Brick subtype whose instance initializer presets its view type to priorityAdsView, which
 * isSupported accepts.
 */
package com.oblera.hasznaltauto.data.search;

import com.oblera.hasznaltauto.enums.ViewTypeEnum;

/**
 * Model for priority ads.
 */
public class PriorityAdsBrick extends Brick {

    {
        setType(ViewTypeEnum.priorityAdsView);
    }
}
