/*
 * Holds one boolean flag that can travel through a Parcel. It has no public constructor, so
 * instances come from CREATOR or the protected Parcel constructor.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveState implements Parcelable {

    private boolean active;

    protected ActiveState(Parcel in) {
        // Any nonzero byte reads as true, matching the 0x01 or 0x00 that writeToParcel writes.
        active = in.readByte() != 0x00;
    }

    public boolean getActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (active ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<ActiveState> CREATOR = new Parcelable.Creator<ActiveState>() {
        @Override
        public ActiveState createFromParcel(Parcel in) {
            return new ActiveState(in);
        }

        @Override
        public ActiveState[] newArray(int size) {
            return new ActiveState[size];
        }
    };

}
