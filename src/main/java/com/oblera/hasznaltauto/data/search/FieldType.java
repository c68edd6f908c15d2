/*
 * The two kinds of search field, which Gson maps from JSON "array" and "range".
 */
package com.oblera.hasznaltauto.data.search;

import com.google.gson.annotations.SerializedName;

public enum FieldType {
    @SerializedName("array")
    array,
    @SerializedName("range")
    range,
}
