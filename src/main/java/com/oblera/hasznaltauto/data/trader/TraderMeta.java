package com.oblera.hasznaltauto.data.trader;

import q6.c_2;

/**
 * displayName has no serialized-name annotation, so it maps by its own field name.
 */
public class TraderMeta {
    public String displayName;
    /**
     * Contains the images of the trader
     */
    @c_2("kepek")
    public TraderImage pics;

}
