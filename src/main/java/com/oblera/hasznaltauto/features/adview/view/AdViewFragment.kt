/*
 * Shows the details of one advertisement. onCreate asks the activity-scoped AdDetailViewModel to
 * load the ad id from the arguments, and onViewCreated observes its ad state, switching between a
 * loading placeholder, an inline error panel or navigation to an error screen, and the fully bound
 * page. bindAd hands each Loaded state to one bind method per section, and each of these shows its
 * card only when the ad carries that data. Taps on contact details open the dialer, mail, maps or
 * the browser, and report lead events to both GlobalTracker and the injected EventTracker. The
 * view binding exists only between onCreateView and onDestroyView, while the view models outlive
 * the view so the fullscreen gallery sees the same ad and slide.
 */
package com.oblera.hasznaltauto.features.adview.view

import android.animation.LayoutTransition
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.login.view.LoginActivity
import com.oblera.hasznaltauto.features.trader.detail.view.TraderDetailActivity
import com.oblera.hasznaltauto.view.WebViewActivity
import com.oblera.hasznaltauto.manager.EventTracker
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.view.GalleryItemType
import com.oblera.hasznaltauto.view.GalleryTabBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import app.tracking.AnalyticsTrackModel
import animation.ViewAnimations
import app.binding.AdDetailBinding
import binding.PhoneDialogBinding
import app.businesshours.ui.BusinessHoursBox
import app.ui.components.VehicleHistoryBox
import dialog.InputDialogs
import app.network.error.ApiError
import logging.Logger
import advertisement.ui.AdUiModel
import advertisement.ui.VehicleHistoryService
import app.session.SessionManager2
import slideshow.SlideshowUrlBuilder
import app.ui.theme.AppTheme
import app.tracking.GlobalTracker
import app.tracking.AdViewPageEvent
import app.tracking.ObjectTrackType
import app.pulse.track.AdViewTrackModel
import ui.GalleryItem
import app.image.GlideLoader
import app.ui.PriceViews
import app.textutil.NetworkMonitor
import util.PhoneUtils
import app.textutil.PlayServicesChecker
import app.textutil.setRotationAnimated

@AndroidEntryPoint
class AdViewFragment : Hilt_AdViewFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to
     * views that have been torn down.
     */
    private var binding: AdDetailBinding? = null
    /**
     * Asserts the binding is present; any callback that runs after onDestroyView and touches b
     * throws a NullPointerException.
     */
    private val b get() = binding!!

    @Inject lateinit var settingsManager: LocalSettings
    @Inject lateinit var analyticsManager: EventTracker

    /**
     * The three list adapters are created once in onCreate and reused when the view is recreated;
     * touching them before onCreate throws because they are lateinit.
     */
    private lateinit var accessoryGroupAdapter: AdDetailAdapter
    private lateinit var otherInfoAdapter: StringListAdapter
    private lateinit var parameterGroupsAdapter: ParameterAdapter

    /**
     * Scoped to the activity, so the state survives view recreation and is shared with other
     * fragments of the same activity, such as the gallery.
     */
    private val viewModel: AdDetailViewModel by activityViewModels()
    /**
     * Receives the ad and the current page index just before navigation to the fullscreen gallery
     * destination.
     */
    private val galleryViewModel: FullscreenGalleryViewModel by activityViewModels()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Only a successful login reloads the ad so its favourite state reflects the signed-in
            // account; a cancelled login leaves everything as it was.
            viewModel.refresh()
        }
    }

    /**
     * Makes the adState observer report the page view only for the first Loaded state; later views
     * are reported by onResume.
     */
    private var firstLoad = true
    /**
     * True while the description shows all its lines; toggleDescription flips it after each tap.
     */
    private var descriptionExpanded = false
    /**
     * Written by the page callback in bindSlideshow from the last two scroll states of the photo
     * pager.
     */
    private var isPageSettling = false
    /**
     * Holds the last scroll state reported by the pager, not a page index; the settling check
     * compares against it.
     */
    private var currentPage = 0
    /**
     * Remembers which side of the 90% collapse threshold the app bar was on, so the title fade
     * runs once per crossing instead of on every offset event.
     */
    private var isAppBarCollapsed = false
    /**
     * Kept so a later bindSlideshow can unregister the previous callback before registering a new
     * one.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this flag the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)

        // Bundle.getLong returns 0 when AD_ID is missing, so an empty arguments bundle still
        // requests ad 0; with no bundle at all nothing is loaded.
        arguments?.let { args ->
            val adId = args.getLong("AD_ID")
            viewModel.loadAd(adId)
        }

        parameterGroupsAdapter = ParameterAdapter()
        accessoryGroupAdapter = AdDetailAdapter()
        otherInfoAdapter = StringListAdapter()
    }

    /**
     * Inflates the share and favourite action views and keeps the favourite icon in step with
     * favouriteStatus.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_advertisement_detail, menu)

        // Clicks on a custom action view go to its own views, not to onOptionsItemSelected, so the
        // share icon needs its own listener.
        menu.findItem(R.id.action_share)?.actionView?.findViewById<ImageView>(R.id.share)
            ?.setOnClickListener { shareAd() }

        val favoriteItem = menu.findItem(R.id.item_add_to_favorite)
        val baseFavoriteItem = favoriteItem?.actionView
        val favoriteView = baseFavoriteItem?.findViewById<ImageView>(R.id.favorite_icon)
        val favoriteProgress = baseFavoriteItem?.findViewById<ProgressBar>(R.id.favorite_progress)

        // Each state re-registers the action view's click listener, so the same icon switches
        // between adding and removing the favourite.
        viewModel.favouriteStatus.observe(viewLifecycleOwner) { state ->
            when (state) {
                // While a favourite request runs, the spinner replaces the icon so the user cannot
                // fire a second request.
                FavouriteUiState.Loading -> {
                    favoriteView?.visibility = View.GONE
                    favoriteProgress?.visibility = View.VISIBLE
                }
                is FavouriteUiState.LoadedState -> {
                    favoriteView?.visibility = View.VISIBLE
                    favoriteProgress?.visibility = View.GONE
                    // A favourited ad gets the highlighted styling, a click that removes it, and
                    // the comment card for its note.
                    if (state.favouriteUiModel.isFavourited) {
                        favoriteView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite))
                        favoriteView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.favorite_background))
                        favoriteView?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.favorite_tint))
                        baseFavoriteItem?.setOnClickListener { viewModel.removeFromFavourites() }
                        b.favoriteCommentCard.visibility = View.VISIBLE
                        b.favoriteCommentButton.setOnClickListener {
                            // The dialog title is "edit" when a note already exists and "add"
                            // otherwise; the input is capped at 300 characters and saving calls
                            // addToFavourites with the text, which updates the note.
                            val titleRes = if (state.favouriteUiModel.note != null) R.string.edit_comment else R.string.add_comment
                            InputDialogs.showTextInput(
                                requireActivity(),
                                getString(titleRes),
                                text = state.favouriteUiModel.note,
                                maxLength = 300
                            ) { comment -> viewModel.addToFavourites(comment) }
                        }
                        val comment = state.favouriteUiModel.note
                        // With a note the text is shown and the label offers editing; without one
                        // the text is hidden and cleared and the label offers adding.
                        if (comment != null) {
                            b.favoriteCommentText.visibility = View.VISIBLE
                            b.favoriteCommentText.text = comment
                            b.favoriteCommentLabel.text = getText(R.string.favorite_comment_edit)
                        } else {
                            b.favoriteCommentText.visibility = View.GONE
                            b.favoriteCommentText.text = null
                            b.favoriteCommentLabel.text = getText(R.string.favorite_comment_add)
                        }
                    } else {
                        // A non-favourited ad loses the highlight, a click adds it without a note,
                        // and the comment card is hidden.
                        favoriteView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_favorite))
                        favoriteView?.setBackgroundColor(0)
                        favoriteView?.setColorFilter(-1)
                        baseFavoriteItem?.setOnClickListener { viewModel.addToFavourites() }
                        b.favoriteCommentCard.visibility = View.GONE
                    }
                }
                // On failure the icon comes back with whatever listener the last Loaded state set,
                // and a long toast reports the error.
                FavouriteUiState.Error -> {
                    favoriteView?.visibility = View.VISIBLE
                    favoriteProgress?.visibility = View.GONE
                    Toast.makeText(requireContext(), R.string.favorite_error, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself;
        // setupToolbar runs afterwards because it reads the binding.
        binding = AdDetailBinding.inflate(inflater, container, false)
        setupToolbar()
        return b.root
    }

    /**
     * Dropping the binding here lets the old view hierarchy be freed while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the system back button.
            android.R.id.home -> { requireActivity().onBackPressed(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reports a view every time the fragment resumes, but trackAdView does nothing until a Loaded
     * state exists. On first open onResume runs before the ad arrives, so the first Loaded state
     * reports instead; returning from another screen reports through here.
     */
    override fun onResume() {
        super.onResume()
        trackAdView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading and error branches hide the content that bindAd shows, so the three states
        // replace one another.
        viewModel.adState.observe(viewLifecycleOwner) { state ->
            when (state) {
                AdViewState.Loading -> showEmptyState()
                is AdViewState.Loaded -> {
                    // Runs for every Loaded emission, including the ones produced by refresh after
                    // login or retry.
                    bindAd(state)
                    if (firstLoad) {
                        trackAdView()
                        firstLoad = false
                    }
                }
                is AdViewState.Error -> handleLoadError(state.error)
                else -> {}
            }
        }

        // The veldanor view appears only for a Loaded state carrying a non-null response; any
        // other state hides it.
        viewModel.getVeldanorState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is VeldanorState.Loaded -> if (state.veldanorExtModel.veldanorResponse == null) b.veldanor.visibility = View.GONE else {
                    b.veldanor.visibility = View.VISIBLE
                    b.veldanor.showResponse(state.veldanorExtModel.veldanorResponse)
                }
                else -> b.veldanor.visibility = View.GONE
            }
        }

        // Treats favouriteState as a one-shot navigation signal: Idle returns before the reset,
        // and every other state is reset to Idle after being handled so it is not acted on again
        // when the observer re-attaches.
        viewModel.favouriteState.observe(viewLifecycleOwner) { state ->
            try {
                when (state) {
                    AdViewNavigationState.Idle -> return@observe
                    AdViewNavigationState.NavigatingToLogin -> {
                        // The login result comes back through loginLauncher, which refreshes the
                        // ad on success.
                        loginLauncher.launch(Intent(activity, LoginActivity::class.java))
                    }
                    else -> {}
                }
                viewModel.resetFavouriteState()
            } catch (e: IllegalArgumentException) {
                // An IllegalArgumentException from launching or resetting is reported to
                // Crashlytics instead of crashing the screen.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Casts the host to AppCompatActivity, so hosting this fragment in any other activity type
     * throws a ClassCastException.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(b.toolbar)

        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Every scroll of the app bar goes through onAppBarOffsetChanged, which fades the toolbar
        // title in or out.
        b.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    /**
     * Compares how far the bar has collapsed with its full scroll range. With a range of 400, an
     * offset of -360 gives 0.9 and shows the title, while -350 gives 0.875 and hides it again if
     * it was shown.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val shouldShow = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange >= 0.9f
        if (shouldShow && !isAppBarCollapsed) {
            isAppBarCollapsed = true
            ViewAnimations.showAlpha(b.toolbarTitle)
        } else if (!shouldShow && isAppBarCollapsed) {
            isAppBarCollapsed = false
            ViewAnimations.hideAlpha(b.toolbarTitle)
        }
    }

    /**
     * Sharing needs the ad URL, so it works only once the ad is loaded; in any other state a short
     * error toast is shown.
     */
    private fun shareAd() {
        when (val state = viewModel.adState.value) {
            is AdViewState.Loaded -> {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "Sharing URL")
                    putExtra(Intent.EXTRA_TEXT, state.ad.url)
                }
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
            }
            else -> Toast.makeText(activity, resources.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used when the ad has two numbers; each underlined number dials on tap, and opening the
     * dialog is itself reported as a lead.
     */
    private fun showPhoneDialog(phone: String, phoneAlternative: String, ad: AdUiModel) {
        val dialogBinding = PhoneDialogBinding.inflate(layoutInflater)
        dialogBinding.phoneText.apply {
            text = underlineText(phone)
            setOnClickListener { onPhonePrimaryClicked(phone, ad) }
        }
        dialogBinding.phoneAlternativeText.apply {
            text = underlineText(phoneAlternative)
            setOnClickListener { onPhoneAlternativeClicked(phoneAlternative, ad) }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setTitle(getString(R.string.phone_number))
            .setNegativeButton(R.string.close) { d, _ -> d.dismiss() }
            .show()

        trackLeadEvent("lead_show_phone", ad)
    }

    /**
     * Dials the normalized number and reports a call lead to both trackers.
     */
    private fun onPhonePrimaryClicked(phone: String, ad: AdUiModel) {
        PhoneUtils.dial(requireContext(), PhoneUtils.normalize(phone))
        trackLeadEvent("lead_show_phone_call", ad)
        trackLeadType("phone_called")
    }

    /**
     * Dials and reports in the same way as the primary number.
     */
    private fun onPhoneAlternativeClicked(phone: String, ad: AdUiModel) {
        PhoneUtils.dial(requireContext(), PhoneUtils.normalize(phone))
        trackLeadEvent("lead_show_phone_call", ad)
        trackLeadType("phone_called")
    }

    /**
     * Passed to PriceViews as the callback that shows a price condition text in a dialog.
     */
    private fun showCondition(message: String) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.info)
            .setMessage(message)
            .setPositiveButton(R.string.button_ok) { d, _ -> d.dismiss() }
            .show()
    }

    /**
     * Offered before opening the HD gallery off Wi-Fi. Allow turns HD images off and Cancel keeps
     * them, but both only dismiss the dialog, and the dismiss listener records that it was shown
     * and then opens the gallery either way; it cannot be cancelled by tapping outside.
     */
    private fun showContactDialog(ad: AdUiModel) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.title_dialog_contact_adw)
            .setMessage(R.string.msg_dialog_contact_adw)
            .setCancelable(false)
            .setPositiveButton(R.string.button_allow) { d, _ ->
                settingsManager.setHdImagesEnabled(false)
                d.dismiss()
            }
            .setNegativeButton(R.string.msg_cancel) { d, _ -> d.dismiss() }
            .setOnDismissListener { settingsManager.markWifiDialogShown()
                // Navigates only while this fragment is the current destination, so a late
                // dismissal after the user has moved on does not navigate from the wrong screen.
                findNavController().currentDestination?.let { dest ->
                    if (dest.id == R.id.adViewFragment) {
                        galleryViewModel.show(ad, b.photoPager.currentItem)
                        findNavController().navigate(R.id.commentFragment)
                    }
                }
            }
            .show()
    }

    /**
     * Swaps the loading and error panels for the content, then runs each section binder against
     * the same state.
     */
    private fun bindAd(state: AdViewState.Loaded) {
        b.loadingBinding.root.visibility = View.GONE
        b.errorBinding.root.visibility = View.GONE
        b.mainCard.visibility = View.VISIBLE
        b.sellerBox.sellerContent.visibility = View.VISIBLE
        b.contactButton.visibility = View.VISIBLE
        // Enabling CHANGING makes size changes of children animate, such as the description
        // expanding; it relies on rootLayout having a LayoutTransition.
        b.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        bindTitle(state)
        bindWarranty(state)
        bindFeaturedBadge(state)
        bindSlideshow(state)
        bindPrice(state)
        bindFeatureList(state)
        bindHistoryBoxes(state)
        bindParameterGroups(state)
        bindAccessories(state)
        bindOtherInfo(state)
        bindDescription(state)
        bindSellerInfo(state)
        bindAskButton()
        bindRelatedArticles(state)
        bindContactButton(state)
    }

    private fun bindTitle(state: AdViewState.Loaded) {
        b.titleText.text = state.ad.title
        b.toolbarTitle.text = state.ad.title
    }

    /**
     * Parameter groups are always shown; the list is submitted before the adapter is attached, and
     * the reused adapter keeps its items across view recreation.
     */
    private fun bindParameterGroups(state: AdViewState.Loaded) {
        b.parameterList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            parameterGroupsAdapter.submitList(state.ad.parameterGroups)
            adapter = parameterGroupsAdapter
        }
    }

    /**
     * The card appears whenever the list is non-null, even if it is empty; only a null list hides
     * it.
     */
    private fun bindAccessories(state: AdViewState.Loaded) {
        val accessoryGroups = state.ad.accessoryGroups
        if (accessoryGroups != null) {
            b.accessoryCard.visibility = View.VISIBLE
            b.accessoryList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                accessoryGroupAdapter.submitList(accessoryGroups)
                adapter = accessoryGroupAdapter
            }
        } else {
            b.accessoryCard.visibility = View.GONE
        }
    }

    /**
     * Same show-or-hide rule as the accessories: a null list hides the card, any list shows it.
     */
    private fun bindOtherInfo(state: AdViewState.Loaded) {
        val otherInfo = state.ad.otherInfo
        if (otherInfo != null) {
            b.otherInfoCard.visibility = View.VISIBLE
            b.otherInfoList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                otherInfoAdapter.submitList(otherInfo)
                adapter = otherInfoAdapter
            }
        } else {
            b.otherInfoCard.visibility = View.GONE
        }
    }

    /**
     * The line count is only known after layout, so the length check is posted to run after the
     * text has been measured.
     */
    private fun bindDescription(state: AdViewState.Loaded) {
        val desc = state.ad.description
        if (desc != null) {
            b.descriptionCard.visibility = View.VISIBLE
            b.descriptionText.text = desc
            b.descriptionText.post { expandDescriptionIfLong() }
        } else {
            b.descriptionCard.visibility = View.GONE
        }
    }

    /**
     * Clamps long text to 5 lines and turns the card into a toggle. An 8-line description shows 5
     * lines plus the expand label; a text of 5 lines or fewer gets no toggle at all.
     */
    private fun expandDescriptionIfLong() {
        if (b.descriptionText.lineCount > 5) {
            b.descriptionText.maxLines = 5
            b.descriptionExpandLabel.visibility = View.VISIBLE
            b.descriptionExpandIcon.visibility = View.VISIBLE
            b.descriptionCardView.isClickable = true
            b.descriptionCardView.isFocusable = true
            b.descriptionCardView.setOnClickListener { toggleDescription() }
        }
    }

    /**
     * Switches maxLines between 5 and Int.MAX_VALUE and the label between "more" and "less", then
     * flips the flag.
     */
    private fun toggleDescription() {
        if (descriptionExpanded) {
            b.descriptionExpandIcon.setRotationAnimated(true)
            b.descriptionText.maxLines = 5
            b.descriptionExpandLabel.text = getString(R.string.more)
        } else {
            b.descriptionExpandIcon.setRotationAnimated(true)
            b.descriptionText.maxLines = Int.MAX_VALUE
            b.descriptionExpandLabel.text = getString(R.string.less)
        }
        descriptionExpanded = descriptionExpanded.not()
    }

    /**
     * Each optional seller field reveals its group only when the ad has a value for it; the phone
     * number is always shown.
     */
    private fun bindSellerInfo(state: AdViewState.Loaded) {
        state.ad.userDeclaration?.let { decl ->
            if (decl.hasDeclaredAsCompany == true) {
                b.sellerBox.companyLabel.text = getString(R.string.company)
            }
        }

        state.ad.companyName?.let { name ->
            b.sellerBox.companyNameText.text = name
            b.sellerBox.companyNameText.visibility = View.VISIBLE
        }

        val region = state.ad.region
        if (region != null) {
            b.sellerBox.regionText.apply {
                // When the region is the "inquire" placeholder it is plain text; any other region
                // is underlined and opens a map route to it.
                if (region == getString(R.string.inquire)) {
                    text = region
                } else {
                    text = underlineText(region)
                    setOnClickListener { onAddressClicked(region, state) }
                }
            }
            b.sellerBox.regionGroup.visibility = View.VISIBLE
        }

        state.ad.city?.let { city ->
            b.sellerBox.cityText.visibility = View.VISIBLE
            b.sellerBox.cityText.text = city
        }

        state.ad.website?.let { website ->
            b.sellerBox.websiteText.apply {
                text = underlineText(website)
                setOnClickListener { onWebsiteClicked(website, state) }
            }
            b.sellerBox.websiteGroup.visibility = View.VISIBLE
        }

        state.ad.email?.let { email ->
            b.sellerBox.emailText.apply {
                text = underlineText(email)
                setOnClickListener { onEmailClicked(email, state) }
            }
            b.sellerBox.emailGroup.visibility = View.VISIBLE
        }

        // The phone is shown unconditionally and dials on tap with the same lead tracking as the
        // contact button.
        val phone = state.ad.phone
        b.sellerBox.phoneText.apply {
            text = underlineText(phone)
            setOnClickListener { onPhoneClicked(phone, state) }
        }
        b.sellerBox.phoneGroup.visibility = View.VISIBLE

        state.ad.phoneAlternative?.let { alt ->
            b.sellerBox.phoneAlternativeText.apply {
                text = underlineText(alt)
                // The alternative number dials on tap and is tracked as a call lead as well.
                setOnClickListener { onOriginalPhoneClicked(alt, state) }
            }
            b.sellerBox.phoneAlternativeGroup.visibility = View.VISIBLE
        }

        // A trader id adds an underlined link that opens that trader's page.
        state.ad.traderId?.let { traderId ->
            b.sellerBox.traderGroup.visibility = View.VISIBLE
            b.sellerBox.traderText.apply {
                text = underlineText(getString(R.string.to_the_trader_page))
                setOnClickListener { onTraderClicked(traderId) }
            }
        }

        // Business hours — Compose
        state.ad.businessHours?.let { sellerType ->
            b.sellerBox.composeContainer.setContent {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED; the box is drawn only once a non-null value arrives.
                val businessHours by viewModel.observeBusinessHours(sellerType).collectAsStateWithLifecycle()
                AppTheme {
                    businessHours?.let { BusinessHoursBox(sellerType, it) }
                }
            }
        }
    }

    /**
     * Opens the route to the seller's region and reports it as a map lead.
     */
    private fun onAddressClicked(address: String, state: AdViewState.Loaded) {
        showMap(address)
        trackLeadEvent("lead_show_location_map", state.ad)
    }
    /**
     * The lead is reported only if an app opened the link; when none exists the exception is
     * logged and nothing is tracked.
     */
    private fun onWebsiteClicked(website: String, state: AdViewState.Loaded) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
            trackLeadEvent("lead_show_weblink", state.ad)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }
    /**
     * Opens a mailto: URI for the address and reports both a mail lead and an email_revealed lead
     * type.
     */
    private fun onEmailClicked(email: String, state: AdViewState.Loaded) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:$email")))
        trackLeadEvent("lead_send_email", state.ad)
        trackLeadType("email_revealed")
    }
    /**
     * Tapping the seller's main number dials it and reports a call lead to both trackers.
     */
    private fun onPhoneClicked(phone: String, state: AdViewState.Loaded) {
        PhoneUtils.dial(requireContext(), PhoneUtils.normalize(phone))
        trackLeadEvent("lead_show_phone_call", state.ad)
        trackLeadType("phone_called")
    }
    /**
     * Tapping the alternative number dials it and reports the same call lead as the main number.
     */
    private fun onOriginalPhoneClicked(originalPhoneNumber: String, state: AdViewState.Loaded) {
        PhoneUtils.dial(requireContext(), PhoneUtils.normalize(originalPhoneNumber))
        trackLeadEvent("lead_show_phone_call", state.ad)
        trackLeadType("phone_called")
    }
    /**
     * The trader screen takes the id as a string, so the Long is converted.
     */
    private fun onTraderClicked(traderId: Long) {
        startActivity(TraderDetailActivity.createIntentForId(requireContext(), traderId.toString()))
    }

    /**
     * Builds a Google Maps driving-directions URL with the address percent-encoded, so "Main St 1"
     * becomes "Main%20St%201". The intent is pinned to the Maps app only when Play services are
     * available; otherwise any app that handles the URL can open it.
     */
    private fun showMap(address: String) {
        val uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${Uri.encode(address)}&travelmode=driving")
        val mapIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            if (PlayServicesChecker.isPlayServicesAvailable(requireContext())) {
                setPackage("com.google.android.apps.maps")
            }
        }
        try {
            // Fails when no app can take the intent, for example when the pinned Maps app is
            // missing; the failure is logged and the screen stays put.
            requireContext().startActivity(mapIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    /**
     * Sends a link event in the adview/lead area, named by eventName, carrying the ad id and the
     * current account id.
     */
    private fun trackLeadEvent(eventName: String, ad: AdUiModel) {
        GlobalTracker.track(
            AnalyticsTrackModel().trackLink(
                "adview",
                "lead",
                eventName,
                object : ObjectTrackType(ad.id.toString(), SessionManager2.getInstance().accountId) {}
            )
        )
    }

    /**
     * Sends a "lead" event with a lead_type parameter to the injected tracker, alongside the link
     * event from trackLeadEvent.
     */
    private fun trackLeadType(leadType: String) {
        analyticsManager.trackEventWithParams("lead", mapOf("lead_type" to leadType))
    }

    /**
     * Reports a page view only when the ad is loaded. The event marks the ad as private or trader,
     * takes the first price's value (null with no prices), and adds the category, region, city and
     * publisher id; an "ad_view" event goes to the second tracker as well.
     */
    private fun trackAdView() {
        val state = viewModel.adState.value as? AdViewState.Loaded
        if (state != null) {
            GlobalTracker.track(
                AnalyticsTrackModel().trackViewWithParams(
                    "adview",
                    null,
                    AdViewPageEvent(SessionManager2.getInstance().accountId, AdViewTrackModel(adId = state.ad.id.toString(), adType = if (state.ad.isPrivate) "private" else "trader",
                        category = state.ad.category, price = state.ad.prices?.firstOrNull()?.value, region = state.ad.region, city = state.ad.city, customerId = state.ad.publisherId.toString()))
                )
            )
            analyticsManager.trackEvent("ad_view")
        }
    }

    /**
     * PriceViews builds one view per price; the first view's text and colour are copied into the
     * main price, and the rest go into the subtitle row. With three prices, the first fills
     * priceText and two views are added below.
     */
    private fun bindPrice(state: AdViewState.Loaded) {
        val priceViews = PriceViews.createLinkPrices(requireContext(), state.ad.prices, ::showCondition)
        priceViews?.firstOrNull()?.let { first ->
            b.priceText.text = first.text
            b.priceText.setTextColor(first.currentTextColor)
        }
        // Cleared first so a repeated bind does not stack the same price views twice.
        b.priceSubtitle.removeAllViews()
        priceViews?.drop(1)?.let { rest ->
            if (rest.isNotEmpty()) b.priceSubtitle.visibility = View.VISIBLE
            rest.forEach { b.priceSubtitle.addView(it) }
        }
    }

    /**
     * Ask button; the label is underlined to look like a link.
     */
    private fun bindAskButton() {
        b.askButton.setOnClickListener { onAskClicked() }
        b.askLabel.text = underlineText(getString(R.string.ask_question))
    }

    /**
     * Opens the veldanor screen with this fragment's own arguments, so it receives the same AD_ID;
     * it does nothing if another destination is already on top.
     */
    private fun onAskClicked() {
        val navController = findNavController()
        navController.currentDestination?.let { dest ->
            if (dest.id == R.id.adViewFragment) {
                findNavController().navigate(R.id.veldanorFragment, arguments)
            }
        }
    }

    /**
     * Underlines the whole string, from index 0 to its length.
     */
    private fun underlineText(s: String) = SpannableString(s).apply {
        setSpan(UnderlineSpan(), 0, length, 0)
    }

    // ─── Gallery ───

    private fun bindSlideshow(state: AdViewState.Loaded) {
        // The two lists are filled in step, so tab i and pager page i describe the same item. The
        // slideshow comes first, then images, then documents; a slideshow, three images and one
        // document give five pages with the document at index 4.
        val items = mutableListOf<GalleryItem>()
        val displayList = mutableListOf<String>()

        state.ad.slideshow?.let {
            items.add(GalleryItem(GalleryItemType.Slideshow))
            displayList.add(SlideshowUrlBuilder.build(state.ad.id.toString(), it))
        }

        // When the ad has HD images, every image is tagged HdImage; images use
        // getProperImage(false) and documents getProperImage(true).
        state.ad.images?.forEach { img ->
            val type = if (state.ad.hasHd) GalleryItemType.HdImage else GalleryItemType.Image
            items.add(GalleryItem(type))
            displayList.add(img.getProperImage(false))
        }

        state.ad.documents?.forEach { doc ->
            items.add(GalleryItem(GalleryItemType.Document))
            displayList.add(doc.getProperImage(true))
        }

        // Picking a tab moves the pager to the same index; the pager's own callback below keeps
        // the tab bar in step the other way.
        b.galleryTabBar.items = items
        b.galleryTabBar.listener = (object : GalleryTabBar.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                b.photoPager.currentItem = position
            }
        })

        // A tap on a page opens the fullscreen gallery, but it may first go through the one-time
        // HD data dialog.
        b.photoPager.adapter = ImageSliderAdapter(displayList) {
            // The dialog is offered only if it was never shown, the ad has HD images and the
            // setting allows it, and then only when the device is not on Wi-Fi; otherwise the
            // gallery opens straight away.
            if (!settingsManager.isWifiDialogShown() && state.ad.hasHd && settingsManager.shouldShowLocationDialog()) {
                if (!NetworkMonitor.isWifiConnected(requireContext())) {
                    showContactDialog(state.ad)
                    return@ImageSliderAdapter
                }
            }
            // Lets the activity rotate freely before the gallery opens.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
            findNavController().currentDestination?.let { dest ->
                if (dest.id == R.id.adViewFragment) {
                    galleryViewModel.show(state.ad, b.photoPager.currentItem)
                    findNavController().navigate(R.id.commentFragment)
                }
            }
        }

        // Without removing the old callback, every rebind would add another one and each page
        // change would be handled several times.
        pageChangeCallback?.let { b.photoPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = (object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Dragging followed by settling
                isPageSettling = currentPage == 1 && state == 2
                currentPage = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Delegujeme tabs
                b.galleryTabBar.current = position
                // Counter
                viewModel.trackPage(position)
                // The tab bar works out the position within the item's type from its current
                // value, so it has to be updated before this line reads it.
                b.counterText.text = PositionLabelFormatter.formatPosition(b.galleryTabBar.getPositionWithinType())
            }
        }).also { b.photoPager.registerOnPageChangeCallback(it) }

        // The activity-scoped view model remembers the slide, so coming back from the gallery
        // restores the same page without animation; with no stored value it starts at 0.
        val currentSlide = viewModel.currentSlide.value ?: 0
        b.photoPager.setCurrentItem(currentSlide, false)
    }

    // ─── Warranty ───

    private fun bindWarranty(state: AdViewState.Loaded) {
        // Nothing is shown without warranty data; the image opens the warranty page in a WebView
        // only when a URL exists, with an empty title if the name is null.
        val w = state.ad.warranty ?: return
        b.warrantyImage.visibility = View.VISIBLE
        w.url?.let { url ->
            b.warrantyImage.setOnClickListener {
                startActivity(WebViewActivity.createIntent(requireContext(), url, w.name ?: ""))
            }
        }
        w.images?.adView?.let { url ->
            GlideLoader.load(b.warrantyImage, url)
        }
    }

    // ─── Related Articles ───

    private fun bindRelatedArticles(state: AdViewState.Loaded) {
        val articles = state.ad.articles ?: return
        if (articles.size >= 2) {
            b.articlesGroup.visibility = View.VISIBLE
            val left = articles[0]
            GlideLoader.load(b.articleImage, "https:" + left.thumbnail)
            b.articleTitle.text = left.title
            b.articleCard.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(left.link)))
            }
            val right = articles[1]
            GlideLoader.load(b.articleImage2, "https:" + right.thumbnail)
            b.articleTitle2.text = right.title
            b.articleCard2.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(right.link)))
            }
        }
    }

    // ─── History Boxes (Compose) ───

    private fun bindHistoryBoxes(state: AdViewState.Loaded) {
        // Draws one VehicleHistoryBox per service; the flag tells the box whether the service has
        // info text for the comment dialog.
        val services = state.ad.vehicleHistoryServices ?: return
        b.historyGroup.visibility = View.VISIBLE
        b.historyCompose.setContent {
            AppTheme {
                Column {
                    services.forEach { service ->
                        VehicleHistoryBox(
                            Modifier.padding(top = 8.dp),
                            service.provider,
                            service.title,
                            service.description,
                            service.info != null,
                            { showCommentDialog(service) },
                            { openHistoryLink(service) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders the service info as compact HTML and expects it to be non-null. The message view
     * exists only after show, so links are made clickable afterwards.
     */
    private fun showCommentDialog(service: VehicleHistoryService) {
        val dialog = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(service.title)
            .setMessage(HtmlCompat.fromHtml(
                service.info!!,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ))
            .setPositiveButton(R.string.button_ok) { d, _ -> d.dismiss() }
            .create()
        dialog.show()
        dialog.findViewById<MaterialTextView>(android.R.id.message)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Opens the service URL and reports the provider and whether a VIN is available.
     */
    private fun openHistoryLink(service: VehicleHistoryService) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(service.url)))
        viewModel.trackVehicleHistoryClicked(service.provider, service.hasVin)
    }

    // ─── Contact button ───

    private fun bindContactButton(state: AdViewState.Loaded) {
        // Captures the state of this bind, so a tap uses the ad that was bound most recently.
        b.contactButton.setOnClickListener { onContactClicked(state) }
    }

    /**
     * With an alternative number the user picks one in a dialog; with only one number it is
     * dialled straight away and reported as a call lead.
     */
    private fun onContactClicked(state: AdViewState.Loaded) {
        val ad = state.ad
        val phoneAlternative = ad.phoneAlternative
        if (phoneAlternative != null) {
            showPhoneDialog(ad.phone, phoneAlternative, ad)
        } else {
            PhoneUtils.dial(requireContext(), PhoneUtils.normalize(ad.phone))
            trackLeadEvent("lead_show_phone_call", ad)
            trackLeadType("phone_called")
        }
    }

    // ─── Feature list ───

    private fun bindFeatureList(state: AdViewState.Loaded) {
        // Highlights appear in a two-column grid, and the card is shown only when the list is
        // non-null.
        state.ad.highlights?.let { features ->
            b.featureList.adapter = FavouriteAdapter().apply { submitList(features) }
            b.featureList.layoutManager = GridLayoutManager(requireContext(), 2)
            b.featureCard.visibility = View.VISIBLE
        }
    }

    // ─── Featured badge ───

    private fun bindFeaturedBadge(state: AdViewState.Loaded) {
        // The badge is shown for discounted ads and hidden otherwise on every bind.
        b.featureGroup.visibility = if (state.ad.isDiscounted) View.VISIBLE else View.GONE
    }

    // ─── Error / Loading ───

    private fun handleLoadError(error: ApiError) {
        // A missing ad leaves this screen for the error destination with the message; any other
        // error shows the inline panel with retry.
        if (error is ApiError.NotFound) {
            val navController = findNavController()
            val bundle = Bundle().apply { putString("ERROR_MESSAGE", error.message) }
            navController.navigate(R.id.errorFragment, bundle)
        } else {
            showErrorState(error)
        }
    }

    /**
     * Inside the with block, message, retryButton and backButton come from the error layout, while
     * everything reached through b belongs to the page.
     */
    private fun showErrorState(error: ApiError) = with(b.errorBinding) {
        b.loadingBinding.root.visibility = View.GONE
        root.visibility = View.VISIBLE
        b.mainCard.visibility = View.GONE
        b.contactButton.visibility = View.GONE
        b.favoriteCommentCard.visibility = View.GONE
        b.descriptionCard.visibility = View.GONE
        b.accessoryCard.visibility = View.GONE
        b.otherInfoCard.visibility = View.GONE
        b.sellerBox.sellerContent.visibility = View.GONE
        b.veldanor.visibility = View.GONE
        message.text = error.message
        // A null message hides the text view instead of showing an empty line.
        message.visibility = if (error.message != null) View.VISIBLE else View.GONE
        // Retry reloads through the view model, which emits Loading and then a new result to the
        // adState observer.
        retryButton.setOnClickListener { viewModel.refresh() }
        backButton.setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Shows the loading placeholder and hides every content section that bindAd or the veldanor
     * observer may have revealed.
     */
    private fun showEmptyState() {
        b.loadingBinding.root.visibility = View.VISIBLE
        b.errorBinding.root.visibility = View.GONE
        b.mainCard.visibility = View.GONE
        b.contactButton.visibility = View.GONE
        b.favoriteCommentCard.visibility = View.GONE
        b.descriptionCard.visibility = View.GONE
        b.accessoryCard.visibility = View.GONE
        b.otherInfoCard.visibility = View.GONE
        b.sellerBox.sellerContent.visibility = View.GONE
        b.veldanor.visibility = View.GONE
    }
}
