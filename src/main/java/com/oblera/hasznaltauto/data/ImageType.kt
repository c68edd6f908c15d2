/*
 * Wraps a single image URL and parcels it as one string, which CREATOR reads back from the same
 * position.
 */
package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class ImageType(
    @SerializedName(value = "url")
    val url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        outParcel: Parcel,
        flags: Int
    ) {
        outParcel.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageType> =
            object : Parcelable.Creator<ImageType> {
                override fun createFromParcel(inParcel: Parcel): ImageType =
                    ImageType(
                        url = inParcel.readString()!!
                    )

                override fun newArray(size: Int): Array<ImageType?> =
                    arrayOfNulls(size = size)
            }
    }
}
