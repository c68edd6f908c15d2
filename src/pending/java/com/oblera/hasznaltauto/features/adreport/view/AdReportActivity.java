/*
 * Hosts the ad report screen: the ad code goes from the createIntent extra to onCreate, which
 * hands it to a new AdReportFragment, and onStart sets the toolbar title each time the screen
 * starts.
 */
package com.oblera.hasznaltauto.features.adreport.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.activity.BaseChildActivity;

public class AdReportActivity extends BaseChildActivity {

    public static Intent createIntent(Context context, long adCode) {
        Intent intent = new Intent(context, AdReportActivity.class);
        intent.putExtra("extra.adcode", adCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields ad code 0, which the fragment receives unchanged.
        showFragment(AdReportFragment.newInstance(getIntent().getLongExtra("extra.adcode", 0)), "AdReportFragment", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setToolbarTitle(R.string.report);
    }
}
