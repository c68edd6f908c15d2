/*
 * Gson model of an advert video: a label and a list of string maps, of which only the first map is
 * exposed.
 */
package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class AdvertVideo {
    @SerializedName("label")
    private String label;
    @SerializedName("fields")
    private List<Map<String, String>> fields;
    
    public String getLabel() {
        return label;
    }
    
    /**
     * Returns null when the fields key was absent from the JSON.
     */
    public Map<String, String> getFields() {
        return fields != null ? fields.get(0) : null;
    }
}
