/*
 * Sends a Parcelable event with no fields on a local broadcast under action.LogoutEvent, then logs
 * the action name under the post tag. The action itself is the whole message.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class LogoutEvent implements Parcelable {

    public LogoutEvent() {
    }

    public static void post(Context context) {
        // Receivers must match this action and extra key exactly. The attached event carries no
        // data.
        Intent intent = new Intent("action.LogoutEvent")
                .putExtra("bundle.LogoutEvent", new LogoutEvent());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.tag("post").log("action.LogoutEvent");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so the two stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected LogoutEvent(Parcel in) {
    }

    public static final Parcelable.Creator<LogoutEvent> CREATOR = new Parcelable.Creator<LogoutEvent>() {
        @Override
        public LogoutEvent createFromParcel(Parcel source) {
            return new LogoutEvent(source);
        }

        @Override
        public LogoutEvent[] newArray(int size) {
            return new LogoutEvent[size];
        }
    };
}
