/*
 * Carries a brick id and a selected flag as a Parcelable extra on a local broadcast. post builds
 * the intent, sends it through LocalBroadcastManager, then logs the action name under the post
 * tag.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class FilterTracker implements Parcelable {

    private String brickId;
    private boolean selected;

    public FilterTracker(String brickId, boolean selected) {
        this.brickId = brickId;
        this.selected = selected;
    }

    public static void post(Context context, String brickId, boolean selected) {
        // Receivers must register for this action and read the extra under this key, so both
        // strings must stay in step with theirs.
        Intent intent = new Intent("action.BrickChangeEvent")
                .putExtra("bundle.BrickChangeEvent", new FilterTracker(brickId, selected));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.tag("post").log("action.BrickChangeEvent");
    }

    public String getBrickId() {
        return brickId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: the string first, then one byte for
        // selected.
        dest.writeString(this.brickId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the order writeToParcel wrote. A null brickId comes back as null, and any nonzero
     * byte becomes true.
     */
    protected FilterTracker(Parcel in) {
        this.brickId = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<FilterTracker> CREATOR = new Creator<FilterTracker>() {
        @Override
        public FilterTracker createFromParcel(Parcel source) {
            return new FilterTracker(source);
        }

        @Override
        public FilterTracker[] newArray(int size) {
            return new FilterTracker[size];
        }
    };
}
