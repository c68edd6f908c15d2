/*
 * Gson model holding a company photo block as its list of label-value fields.
 */
package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CompanyPhoto {
    @SerializedName("fields")
    public List<LabelValue> fields;
}
