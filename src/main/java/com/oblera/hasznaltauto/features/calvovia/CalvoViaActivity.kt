/*
 * Requests portrait on first creation and inflates the layout that holds the flow's nav host,
 * inside which every step runs.
 */
package com.oblera.hasznaltauto.features.calvovia

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.oblera.hasznaltauto.R

/**
 * Host of the ad-insertion flow (the drawer's "ad insert" item opens it): a NavHostFragment with
 * calvovia_graph, starting at the posting check. Portrait, except while the fullscreen photo
 * preview allows rotation.
 */
class CalvoViaActivity : InjectableCalvoViaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later the fullscreen preview lets the screen turn and puts portrait back when it goes.
        if (savedInstanceState == null) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_calvovia)
    }
}
