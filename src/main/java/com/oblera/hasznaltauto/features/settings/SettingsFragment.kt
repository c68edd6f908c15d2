/*
 * Settings screen for location-based search and a second toggle, acting as the view of
 * LocationSettingsPresenter. Dependencies are injected in onAttach and the binding is inflated in
 * onCreateView. onViewCreated then attaches the presenter, sends clicks to it and builds two
 * Compose rows, one for consent preferences and one for theme switching. The presenter sends state
 * back through the LocationSettingsView overrides, which write it into the binding. A city picked
 * in CitiesFragment comes back through SettingsActivity into setSummaryText, and a static flag
 * shared by all instances marks a notice to be shown once.
 */
package com.oblera.hasznaltauto.features.settings

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.navigation.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.Hasznaltauto
import com.oblera.hasznaltauto.features.common.citychooser.CitiesFragment
import com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherBottomSheetFragment
import app.ui.components.IconTextRow
import app.consent.ConsentManager
import app.binding.SettingsBinding
import javax.inject.Inject
import app.location.DataLoader
import app.session.SessionManager2
import app.ui.theme.AppTheme
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.PageTrackType
import app.textutil.KeyboardHelper
import app.textutil.PlayServicesChecker
import app.textutil.defaultName

class SettingsFragment : Fragment(), LocationSettingsPresenter.LocationSettingsView {

    companion object {
        /**
         * Lives in the companion, so every instance and any caller reading isToastPending see one
         * shared value.
         */
        private var toastPending = false
        val tag: String = SettingsFragment::class.java.simpleName

        @JvmStatic
        fun showToastIfPending(context: Context) {
            // The flag is cleared right after showing, so one pending mark yields at most one
            // toast.
            if (isToastPending) {
                showToast(context)
                isToastPending = false
            }
        }

        private fun showToast(context: Context) {
            Toast.makeText(context, R.string.title_notification_disabled, Toast.LENGTH_LONG).show()
        }

        var isToastPending: Boolean
            set(pending: Boolean) {
                toastPending = pending
            }
            get() {
                return toastPending
            }
    }

    private var binding: SettingsBinding? = null

    /**
     * Lazy, so the DataLoader is built on first use with requireContext(). That first use is
     * setManagers in onViewCreated or stop() in onStop, both while the fragment is attached.
     */
    private val locationHelper by lazy { DataLoader(requireContext()) }

    private var summaryText: String = String.defaultName()

    /**
     * Throws if called before onCreateView or after onDestroy has set binding to null.
     */
    private fun getBinding(): SettingsBinding {
        return binding!!
    }

    @Inject
    lateinit var presenter: LocationSettingsPresenter

    @Inject
    lateinit var sessionManager: SessionManager2

    @Inject
    lateinit var consentManager: ConsentManager

    /**
     * Injection must finish here, before onViewCreated and onResume use presenter and
     * sessionManager. The cast assumes the application class is Hasznaltauto.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as Hasznaltauto).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(layoutInflater, container, false)
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // No window token means no attached window, so the keyboard is hidden only when one
        // exists.
        val windowToken = activity?.window?.decorView?.rootView?.windowToken
        if (windowToken != null) KeyboardHelper.hideKeyboard(requireActivity(), windowToken)

        GlobalTracker.onTrack(
            AnalyticsTrackModel().trackViewWithParams(
                "settings",
                "settings",
                PageTrackType("settings_page", sessionManager.accountId)
            )
        )

        FirebaseCrashlytics.getInstance().log(SettingsFragment::class.java.simpleName)

        // Runs on every resume, so state changed elsewhere, such as a permission result, is
        // reloaded when the screen returns.
        presenter.refresh()
    }

    override fun onStop() {
        super.onStop()
        // Stops location work whenever the screen is no longer visible; onStop also creates the
        // loader if nothing used it yet.
        locationHelper.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached first so that presenter callbacks triggered by refreshSettings and
        // the later calls can reach this fragment.
        presenter.attachView(this)
        presenter.refreshSettings()
        presenter.setManagers(locationHelper, sessionManager)

        getBinding().secondSwitch.setOnClickListener(View.OnClickListener { v ->
            presenter.toggleOption()
        })

        // Without Play services the location switch is hidden and gets no listener, so
        // toggleLocation is never reached from this screen.
        if (PlayServicesChecker.isPlayServicesAvailable(requireContext())) {
            getBinding().switchSetting.setOnClickListener(View.OnClickListener { v ->
                presenter.toggleLocation()
            })
        } else {
            getBinding().switchSetting.visibility = View.GONE
        }

        getBinding().selectSetting.setOnClickListener(View.OnClickListener { v ->
            presenter.notifyLocationOff()
        })

        getBinding().composeHeader.setContent({
            AppTheme {
                Surface {
                    // `this` here is the fragment, so the label comes from Fragment.getString. The
                    // consent callbacks are empty, so success, error and timeout all leave the
                    // screen unchanged.
                    IconTextRow(
                        icon = Icons.Default.PrivacyTip,
                        text = this.getString(R.string.ucc_button_title_manage_preferences),
                        onClick = {
                            consentManager.showPreferences(
                                activity = requireActivity(),
                                onError = {},
                                onSuccess = {},
                                onTimeout = {}
                            )
                        })
                }
            }
        })

        getBinding().footerCompose.setContent({
            AppTheme {
                Surface {
                    IconTextRow(
                        icon = Icons.Default.DarkMode,
                        text = stringResource(R.string.theme_switcher_title),
                        onClick = {
                            ThemeSwitcherBottomSheetFragment()
                                .apply { show(this@SettingsFragment.parentFragmentManager, tag) }
                        }
                    )
                }
            }
        })

        // Drops any pending notice marked before this view was created, so showToastIfPending does
        // nothing until the flag is set again.
        isToastPending = false
        presenter.saveState()
    }

    override fun setCityLocation(city: String) {
        // The default name counts as "no city": for that value the subtitle is hidden, and any
        // other string is shown.
        getBinding().selectSetting.subtitle.visibility =
            if (city == String.defaultName()) View.GONE else View.VISIBLE
        getBinding().selectSetting.subtitle.text = city
    }

    override fun setLocationActive(active: Boolean) {
        getBinding().switchSetting.setChecked(active)
    }

    override fun requestLocation(
        locationManager: DataLoader,
        locationListener: DataLoader.ResultCallback
    ) {
        (activity as BaseActivity).fetchData(locationManager, locationListener)
    }

    override fun hasLocationPermission(): Boolean {
        return (activity as BaseActivity).hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun setSortEnabled(enabled: Boolean) {
        getBinding().secondSwitch.setChecked(enabled)
    }

    /**
     * Passes fine location permission and the numbers 0 and 5432 to the hosting BaseActivity, and
     * returns its Boolean answer to the presenter.
     */
    override fun onPermissionDenied(): Boolean {
        return (activity as BaseActivity).checkPermissionOrAsk(
            Manifest.permission.ACCESS_FINE_LOCATION,
            0,
            5432
        )
    }

    /**
     * Casts the host to SettingsActivity, so this works only inside that activity. The chosen city
     * comes back through SettingsActivity.onCitySelected into setSummaryText.
     */
    override fun showLocationDisabledMessage() {
        val citiesFragment = CitiesFragment.newInstance()
        (activity as SettingsActivity).showFragment(
            citiesFragment,
            "CitiesFragment",
            true
        )
    }

    override fun setLocationSearchEnabled(enabled: Boolean) {
        // The row stores the opposite sense, so enabled = true clears disabled.
        getBinding().selectSetting.disabled = !enabled
    }

    /**
     * Replaces the subtitle text without changing its visibility, so it stays hidden if
     * setCityLocation last hid it.
     */
    fun setSummaryText(summaryText: String) {
        this.summaryText = summaryText
        getBinding().selectSetting.subtitle.text = this.summaryText
    }
}
