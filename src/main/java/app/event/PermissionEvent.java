/*
 * Sends a granted flag and a request code to local broadcast receivers. post builds the event,
 * puts it in an intent under action.PermissionEvent, sends it and logs the action name.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class PermissionEvent implements Parcelable {

    private boolean granted;
    private int requestCode;

    /**
     * This constructor is private, so events are made by post or rebuilt from a Parcel.
     */
    private PermissionEvent(boolean granted, int requestCode) {
        this.granted = granted;
        this.requestCode = requestCode;
    }

    public static void post(Context context, boolean granted, int requestCode) {
        Intent intent = new Intent("action.PermissionEvent")
                .putExtra("bundle.PermissionEvent", new PermissionEvent(granted, requestCode));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.tag("post").log("action.PermissionEvent");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is a byte, then an int. The Parcel constructor reads in that same order, and
        // changing one side alone would misread both fields.
        dest.writeByte(this.granted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.requestCode);
    }

    protected PermissionEvent(Parcel in) {
        this.granted = in.readByte() != 0;
        // requestCode passes through unchanged: 42 written comes back as 42.
        this.requestCode = in.readInt();
    }

    public static final Creator<PermissionEvent> CREATOR = new Creator<PermissionEvent>() {
        @Override
        public PermissionEvent createFromParcel(Parcel source) {
            return new PermissionEvent(source);
        }

        @Override
        public PermissionEvent[] newArray(int size) {
            return new PermissionEvent[size];
        }
    };
}
