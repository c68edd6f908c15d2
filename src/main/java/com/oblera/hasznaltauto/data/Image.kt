/*
 * Models one image with a caption, a sequence number and up to four size variants. It is parsed
 * from JSON and passed between Android components as a Parcelable. getProperImage picks which URL
 * to show. writeToParcel and CREATOR must keep the same field order for the round trip to work.
 */
package com.oblera.hasznaltauto.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.textutil.defaultName
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class Image(
    @SerializedName(value = "kepfelirat")
    val description: String? = null,

    @SerializedName(value = "xl")
    val xl: ImageType? = null,

    @SerializedName(value = "normal")
    val normal: ImageType? = null,

    @SerializedName(value = "kozepes")
    val medium: ImageType? = null,

    @SerializedName(value = "kicsi")
    val small: ImageType? = null,

    @SerializedName(value = "sorszam")
    val number: Int = 0
) : Parcelable {

    /**
     * Falls back from the normal URL to the small one and then to the default name; the medium
     * variant is never consulted.
     */
    private fun firstNotHdImage(): String =
        normal?.url ?: small?.url ?: String.defaultName()

    /**
     * Only HD requests try xl first. For example, isHd true with no xl, no normal and a small URL
     * "s" yields "s", the same as isHd false.
     */
    fun getProperImage(isHd: Boolean): String =
        if (isHd) xl?.url ?: firstNotHdImage() else firstNotHdImage()

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        outParcel: Parcel,
        flags: Int
    ) {
        outParcel.writeString(this.description)

        // Each nullable variant is written as a 0 or 1 presence flag, followed by the variant's
        // own data only when the flag is 1.
        if (xl == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            xl.writeToParcel(
                outParcel,
                flags
            )
        }

        if (normal == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            normal.writeToParcel(
                outParcel,
                flags
            )
        }

        if (medium == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            medium.writeToParcel(
                outParcel,
                flags
            )
        }

        if (small == null) {
            outParcel.writeInt(0)
        } else {
            outParcel.writeInt(1)
            small.writeToParcel(
                outParcel,
                flags
            )
        }

        outParcel.writeInt(this.number)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> =
            object : Parcelable.Creator<Image> {
                // Named arguments are evaluated in the order written, so reads follow the write
                // order: caption, then four flag-and-variant pairs for xl, normal, medium and
                // small, then number.
                override fun createFromParcel(inParcel: Parcel): Image =
                    Image(
                        description = inParcel.readString(),
                        xl = if (0 == inParcel.readInt()) null else ImageType.CREATOR.createFromParcel(inParcel),
                        normal = if (0 == inParcel.readInt()) null else ImageType.CREATOR.createFromParcel(inParcel),
                        medium = if (0 == inParcel.readInt()) null else ImageType.CREATOR.createFromParcel(inParcel),
                        small = if (0 == inParcel.readInt()) null else ImageType.CREATOR.createFromParcel(inParcel),
                        number = inParcel.readInt()
                    )

                override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size = size)
            }
    }
}
