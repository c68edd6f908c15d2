/*
 * Posts a Parcelable event with no fields on a local broadcast under its action string, then logs
 * the action under the post tag. Receivers learn only that post was called.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;

public class LoadingFinishEvent implements Parcelable {

    public LoadingFinishEvent() {

    }

    public static void post(Context context) {
        // The empty event is still attached as an extra, so a receiver reading this key gets an
        // instance rather than nothing.
        Intent intent = new Intent("action.LoadingFinishEvent")
                .putExtra("bundle.LoadingFinishEvent", new LoadingFinishEvent());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Logger.tag("post").log("action.LoadingFinishEvent");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, which keeps this in step with the Parcel constructor, which reads
     * nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected LoadingFinishEvent(Parcel in) {
    }

    public static final Parcelable.Creator<LoadingFinishEvent> CREATOR = new Parcelable.Creator<LoadingFinishEvent>() {
        @Override
        public LoadingFinishEvent createFromParcel(Parcel source) {
            return new LoadingFinishEvent(source);
        }

        @Override
        public LoadingFinishEvent[] newArray(int size) {
            return new LoadingFinishEvent[size];
        }
    };
}
