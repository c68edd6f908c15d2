/*
 * Carries a City to listeners. post wraps it in a CitySelectedEvent, puts it in an intent under
 * action.CitySelectedEvent, hands the intent to LocalBus.send and logs the action under the post
 * tag.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.hasznaltauto.data.City;

import broadcast.LocalBus;
import logging.Logger;

public class CitySelectedEvent implements Parcelable {

    private City city;

    public CitySelectedEvent(City city) {
        this.city = city;
    }

    public static void post(Context context, City city) {
        Intent intent = new Intent("action.CitySelectedEvent")
                .putExtra("bundle.CitySelectedEvent", new CitySelectedEvent(city));
        // Unlike the other events, this intent goes to LocalBus rather than LocalBroadcastManager.
        LocalBus.getInstance(context).send(intent);
        Logger.tag("post").log("action.CitySelectedEvent");
    }

    public City getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The City is nested using the caller's flags. A null city is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.city, flags);
    }

    protected CitySelectedEvent(Parcel in) {
        this.city = in.readParcelable(City.class.getClassLoader());
    }

    public static final Creator<CitySelectedEvent> CREATOR = new Creator<CitySelectedEvent>() {
        @Override
        public CitySelectedEvent createFromParcel(Parcel source) {
            return new CitySelectedEvent(source);
        }

        @Override
        public CitySelectedEvent[] newArray(int size) {
            return new CitySelectedEvent[size];
        }
    };
}
