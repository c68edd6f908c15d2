/*
 * Tag kinds on an ad-list entry, mapped from JSON strings by Gson; inflateTags styles slideshow
 * specially.
 */
package com.oblera.hasznaltauto.data.adlist;

import com.google.gson.annotations.SerializedName;

public enum AdListTagEnum {
    @SerializedName("kiemelt")
    highlight,
    @SerializedName("garancialis")
    guaranteed,
    @SerializedName("szalonauto")
    salon,
    @SerializedName("akciosAr")
    sale,
    @SerializedName("slideshow")
    slideshow,
}
