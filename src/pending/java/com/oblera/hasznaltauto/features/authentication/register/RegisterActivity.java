/*
 * Hosts RegisterFragment and listens for the city-chooser broadcast, keeping the picked city in
 * selectedCity for the fragment to read.
 */
package com.oblera.hasznaltauto.features.authentication.register;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.activity.BaseActivity;
import com.oblera.hasznaltauto.data.City;
import com.oblera.hasznaltauto.event.CitySelectedParcelable;

/**
 * Registration activity.
 */

public class RegisterActivity extends BaseActivity {
    /**
     * Set when the city broadcast arrives and reset to null by RegisterFragment before it opens
     * the chooser, so null means nothing was picked in this round.
     */
    public City selectedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(RegisterFragment.newInstance(), "RegisterFragment", false);
        setScreenTitle(R.string.register);
    }

    @Override
    protected IntentFilter addFilterActions(IntentFilter intentFilter) {
        intentFilter.addAction("action.CitySelectedEvent");
        return super.addFilterActions(intentFilter);
    }

    @Override
    protected void onReceiveEvent(Context context, Intent intent) {
        if (intent.getAction().equals("action.CitySelectedEvent")) {
            // The extra is cast and unwrapped with no null check, so the broadcast must carry a
            // CitySelectedParcelable under this key.
            selectedCity = ((CitySelectedParcelable) intent.getParcelableExtra("bundle.CitySelectedEvent")).getCity();
            o().c();
        } else {
            super.onReceiveEvent(context, intent);
        }
    }
}
