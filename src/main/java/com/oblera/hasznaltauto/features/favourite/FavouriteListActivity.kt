/*
 * Starts the favourites screen. On first creation it puts a FavouriteListFragment in through
 * showFragment, tagged with the class name. It reports the drawer's favourites menu id from
 * getSelectedMenuId, so that entry counts as the selected one.
 */
package com.oblera.hasznaltauto.features.favourite

import android.os.Bundle
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteListFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The drawer's favourites screen: the favourites list, from which the ad selection and the
 * comparison open in the same container.
 */
@AndroidEntryPoint
class FavouriteListActivity : FavouriteActivityBase() {

    override fun getSelectedMenuId(): Int = R.id.id_nav_drawer_menu_fav

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(FavouriteListFragment(), "FavouriteListFragment", false)
        }
    }
}
