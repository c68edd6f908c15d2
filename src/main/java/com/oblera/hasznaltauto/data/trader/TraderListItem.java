/*
 * Trader list entry that Gson fills from "partnerkod" and "indexcegnev" and that can be passed
 * between Android components as a Parcelable. It also offers a normalized form of the name for
 * search matching. Only the id and name travel in the parcel, so the search form is rebuilt lazily
 * after unparceling.
 */
package com.oblera.hasznaltauto.data.trader;

import app.textutil.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TraderListItem implements Parcelable {

    @SerializedName("partnerkod")
    private String traderId;

    @SerializedName("indexcegnev")
    private String traderName;

    /**
     * Transient, so Gson neither reads nor writes it; getSearchField fills it on first use and
     * keeps it from then on.
     */
    private transient String searchField;

    public TraderListItem(String traderId, String traderName) {
        this.traderId = traderId;
        this.traderName = traderName;
    }

    public String getSearchField() {
        if (searchField == null) {
            searchField = TextHelper.normalizeForSearch(traderName, false);
        }
        return searchField;
    }

    public String getTraderId() {
        return traderId;
    }

    public String getTraderName() {
        return traderName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(traderId);
        dest.writeString(traderName);
    }

    public TraderListItem() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other would swap id and name.
     */
    protected TraderListItem(Parcel in) {
        this.traderId = in.readString();
        this.traderName = in.readString();
    }

    public static final Creator<TraderListItem> CREATOR = new Creator<TraderListItem>() {
        @Override
        public TraderListItem createFromParcel(Parcel source) {
            return new TraderListItem(source);
        }

        @Override
        public TraderListItem[] newArray(int size) {
            return new TraderListItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
