/*
 * Carries one connected flag to local broadcast receivers. post wraps the flag in an intent under
 * action.NetworkChangeEvent, sends it through LocalBroadcastManager and logs the action name.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class NetworkChangeEvent implements Parcelable {

    private boolean connected;

    /**
     * This constructor is private, so code outside the class creates events through post or the
     * Parcel path.
     */
    private NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public static void post(Context context, boolean connected) {
        // Receivers read the event from the extra key given here.
        Intent intent = new Intent("action.NetworkChangeEvent")
                .putExtra("bundle.NetworkChangeEvent", new NetworkChangeEvent(connected));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.tag("post").log("action.NetworkChangeEvent");
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a single byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.connected ? (byte) 1 : (byte) 0);
    }

    protected NetworkChangeEvent(Parcel in) {
        this.connected = in.readByte() != 0;
    }

    public static final Creator<NetworkChangeEvent> CREATOR = new Creator<NetworkChangeEvent>() {
        @Override
        public NetworkChangeEvent createFromParcel(Parcel source) {
            return new NetworkChangeEvent(source);
        }

        @Override
        public NetworkChangeEvent[] newArray(int size) {
            return new NetworkChangeEvent[size];
        }
    };
}
