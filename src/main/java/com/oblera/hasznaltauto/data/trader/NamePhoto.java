package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import q6.c_2;

/**
 * Pairs the trader's name and photo, each read as a label/value entry.
 */
public class NamePhoto {
    @c_2("nev")
    public LabelValue name;
    @c_2("foto")
    public LabelValue photo;

}
