package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import java.util.List;

import q6.c_2;

/**
 * The list of label/value fields is read from the "fields" key; it stays null when the key is
 * absent.
 */
public class CompanyPhoto {
    @c_2("fields")
    public List<LabelValue> fields;
}
