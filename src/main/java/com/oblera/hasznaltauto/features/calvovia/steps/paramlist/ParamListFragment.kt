/*
 * Shows the listing's parameters for a final check before publishing, with a cover photo, a
 * consent checkbox whose text holds two links, and a two-option section with its own list. In
 * onCreate the fragment asks the activity-scoped CalvoViaParamListViewModel to load parameters. It
 * shows a spinner until progressState emits ParamListToggle, and feeds sectionsWithHeaders and
 * declarationSections into two ParamAdapter instances. Tapping the action button disables it and
 * calls uploadAd, and the result comes back through progressState as a dialog or as navigation to
 * the main screen. The photo and menu item read pendingImages from the shared GalleryViewModel.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist

import analytics.AnalyticsTracker
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import calvovia.form.DeviceHelper
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.calvovia.ParamAdapter
import app.calvovia.ParamRow
import app.binding.AdListScreenBinding
import app.textutil.LinkUtils
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ParamListFragment : Hilt_ParamListFragment() {

    /**
     * Set in onCreateView and stays null when that method returns early.
     */
    private var _binding: AdListScreenBinding? = null
    /**
     * checkNotNull throws IllegalStateException whenever _binding is null, so any view setup on
     * the early-return path would fail here.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * activityViewModels gives every fragment of the same activity this one instance, so loaded
     * rows and allowEmptySubmit survive navigating into a row and back.
     */
    private val viewModel: CalvoViaParamListViewModel by activityViewModels()
    private val galleryViewModel: GalleryViewModel by activityViewModels()

    /**
     * Both adapters are built in onCreate, not per view, and both send row taps to
     * viewModel.navigateTo with this fragment's nav controller.
     */
    private lateinit var adapter: ParamAdapter
    private lateinit var declarationAdapter: ParamAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        // With this fragment as lifecycle owner, the callback only gets back presses while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            AnalyticsTracker().track("ad_insertion_confirmation_back_clicked")
            findNavController().popBackStack()
            isEnabled = true
        }

        adapter = ParamAdapter { row -> viewModel.navigateTo(findNavController(), row) }
        declarationAdapter =
            ParamAdapter { row -> viewModel.navigateTo(findNavController(), row) }
        // Loading runs once per fragment instance, so recreating the view after returning from a
        // row does not reload.
        viewModel.loadParameters()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // No view of its own on tablets
        if (DeviceHelper.isFlowLost(requireActivity())) {
            // Android skips onViewCreated when no view is returned, so none of the binding setup
            // below runs here.
            return null
        }

        _binding = AdListScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Content stays hidden until progressState emits ParamListToggle; the other states leave
        // the spinner up.
        showLoading()
        binding.recyclerView.adapter = adapter
        binding.detailBinding.list.adapter = declarationAdapter
        // pendingImages is read once here, so later changes to the list do not update the cover
        // image.
        if (galleryViewModel.pendingImages.value.isNotEmpty()) {
            Glide.with(view.context)
                .load(galleryViewModel.pendingImages.value.first().uri)
                .override(0, 500)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .placeholder(R.drawable.icon_ad_default)
                .into(binding.logoImage)

            // The listener is only attached when a photo exists, so the default icon does nothing
            // on tap.
            binding.logoImage.setOnClickListener { onPhotosClick(it) }
        } else {
            binding.logoImage.setImageDrawable(
                ContextCompat.getDrawable(view.context, R.drawable.icon_ad_default)
            )
        }

        viewModel.progressState.observe(viewLifecycleOwner) { action ->
            when (action) {
                is ParamListToggle -> {
                    showContent()
                    binding.actionButton.isEnabled = action.enabled
                }

                ParamListEmpty -> {
                    // Re-enables the button that onConfirmClick disabled, so the user can submit
                    // again after closing the dialog.
                    binding.actionButton.isEnabled = true
                    MaterialAlertDialogBuilder(requireActivity())
                        .setMessage(getString(R.string.ad_publishing_error_no_params))
                        .setPositiveButton(resources.getText(R.string.dialog_ok_button)) { dialog, _ ->
                            dialog.dismiss()
                        }.create().show()
                }

                ParamListIdle -> {
                    // This dialog cannot be dismissed without retrying; OK calls loadParameters
                    // again and leaves the button state alone.
                    MaterialAlertDialogBuilder(requireActivity())
                        .setCancelable(false)
                        .setMessage(getString(R.string.ad_publishing_error_no_params))
                        .setPositiveButton(resources.getText(R.string.try_again_text)) { dialog, _ ->
                            viewModel.loadParameters()
                            dialog.dismiss()
                        }.create().show()
                }

                is ParamListValue -> {
                    // A non-null value becomes the message of a dialog that only navigates on OK;
                    // a null value navigates to the main screen at once.
                    action.value?.let { url ->
                        MaterialAlertDialogBuilder(requireActivity())
                            .setCancelable(false)
                            .setTitle(getString(R.string.ad_publishing_paid_title))
                            .setIcon(R.drawable.ic_success)
                            .setMessage(url)
                            .setPositiveButton(resources.getText(R.string.confirm_ok)) { dialog, _ ->
                                findNavController().navigate(R.id.action_global_mainFragment)
                                dialog.dismiss()
                            }.create().show()
                    } ?: run {
                        findNavController().navigate(R.id.action_global_mainFragment)
                    }
                }
            }
        }
        viewModel.sectionsWithHeaders.observe(viewLifecycleOwner) {
            // openFirstItem runs on every emission, before the new rows reach the adapter.
            viewModel.openFirstItem(findNavController())
            adapter.submitList(it)
            // Takes the same list the adapter got, headers included, so the index found there
            // matches the adapter's.
            scrollToFirstError(it)
        }

        setupPrivacyText()
        bindObservers()
        binding.actionButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_add, menu)

        val photosItem = menu.findItem(R.id.menu_photos)
        // Visibility is fixed when the menu is built and follows pendingImages at that moment.
        photosItem.isVisible = galleryViewModel.pendingImages.value.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                AnalyticsTracker().track("ad_insertion_confirmation_back_clicked")
                findNavController().popBackStack()
                true
            }

            R.id.menu_photos -> {
                // Checks again at tap time so that an emptied image list does not open the
                // gallery.
                if (galleryViewModel.pendingImages.value.isNotEmpty()) {
                    openGallery()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupPrivacyText() {
        // The array needs at least three entries: the full text, then two pieces of it to turn
        // into links. indexOf gives -1 when a piece is missing, which makes setSpan throw. For
        // example, a piece of length 5 found at index 10 gives the span 10 to 15.
        val strings = resources.getStringArray(R.array.text_privacy_exception)

        val start1 = strings[0].indexOf(strings[1])
        val end1 = start1 + strings[1].length

        val start2 = strings[0].indexOf(strings[2])
        val end2 = start2 + strings[2].length

        // run makes the SpannableString the receiver, so setSpan and this both refer to it.
        SpannableString(strings[0]).run {
            setSpan(
                LinkUtils.createLinkSpan(
                    requireActivity(),
                    "https://legal.marketplace.example/terms",
                    getString(R.string.analytics_label_all_conditions)
                ),
                start1,
                end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                LinkUtils.createLinkSpan(
                    requireActivity(),
                    "https://legal.marketplace.example/privacy-notice/",
                    getString(R.string.analytics_label_privacy_notice)
                ),
                start2,
                end2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.descriptionText.text = this
            // Without LinkMovementMethod the clickable spans would not react to taps.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
        // The box is checked before the listener is attached, so restoring the saved value does
        // not call onConsentChanged.
        binding.checkBox.isChecked = viewModel.allowEmptySubmit
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onConsentChanged(binding.checkBox, isChecked)
        }
    }

    private fun onPhotosClick(view: View) {
        openGallery()
    }

    private fun openGallery() {
        // The gallery always opens on the first image.
        galleryViewModel.setSelectedIndex(0)
        findNavController().navigate(R.id.calvoViaGalleryFragment)
    }

    private fun onSubmitClick(view: View) {
        viewModel.selectPrivateMode()
    }

    private fun onConfirmClick(view: View) {
        AnalyticsTracker().track("ad_insertion_confirm_clicked")
        // Stays disabled until progressState emits ParamListToggle (which sets it from
        // action.enabled) or ParamListEmpty.
        binding.actionButton.isEnabled = false
        viewModel.uploadAd()
    }

    private fun onConsentChanged(view: CompoundButton, isChecked: Boolean) {
        viewModel.allowEmptySubmit = isChecked
    }

    /**
     * The declaration section is not shown here; headerState in bindObservers controls it.
     */
    private fun showContent() = with(binding) {
        titleText.visibility = View.VISIBLE

        recyclerView.isVisible = true
        contentLayout.isVisible = true
        appBar.isVisible = true
        actionButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    private fun showLoading() = with(binding) {
        titleText.visibility = View.GONE

        recyclerView.isVisible = false
        contentLayout.isVisible = false
        appBar.isVisible = false
        actionButton.isVisible = false
        // Hides the declaration section too, so it stays hidden until headerState emits a state
        // other than ParamListLoading.
        detailBinding.section.isVisible = false
        progressBar.visibility = View.VISIBLE
    }

    private fun bindObservers() = with(binding.detailBinding) {
        // midDivider picks company mode and bottomDivider picks private mode; the view model's
        // answer comes back through headerState.
        badge.setOnClickListener { showInfoDialog(it) }
        midDivider.setOnClickListener { onCancelClick(it) }
        bottomDivider.setOnClickListener { onSubmitClick(it) }
        // Maps four states to what is shown: ParamListLoading hides the whole section, and the
        // other three show it. ParamListReady checks firstOption, ParamListError checks
        // secondOption and shows the list, and ParamListCancelled clears both.
        viewModel.headerState.observe(viewLifecycleOwner) { info ->
            when (info) {
                ParamListLoading -> {
                    section.isVisible = false
                    list.isVisible = false
                }

                ParamListCancelled -> {
                    section.isVisible = true
                    list.isVisible = false
                    firstOption.isChecked = false
                    secondOption.isChecked = false
                }

                ParamListReady -> {
                    section.isVisible = true
                    list.isVisible = false
                    firstOption.isChecked = true
                    secondOption.isChecked = false
                }

                ParamListError -> {
                    section.isVisible = true
                    list.isVisible = true
                    firstOption.isChecked = false
                    secondOption.isChecked = true
                }
            }
        }
        // The second adapter's rows come only from declarationSections, separate from the main
        // list.
        viewModel.declarationSections.observe(viewLifecycleOwner) {
            declarationAdapter.submitList(it)
        }
    }

    private fun showInfoDialog(view: View) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.label_legal_title))
            .setMessage(getString(R.string.label_legal_description))
            .setPositiveButton(resources.getText(R.string.confirm_ok), ::dismissDialog)
            .create()
            .show()
    }

    /**
     * Its signature fits DialogInterface.OnClickListener, so showInfoDialog can pass it as a
     * method reference.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onCancelClick(view: View) {
        viewModel.selectCompanyMode()
    }

    override fun onResume() {
        super.onResume()
        // The viewed event is only sent while viewModel.isActive is false.
        if (!viewModel.isActive) {
            AnalyticsTracker().track("ad_insertion_confirmation_viewed")
        }
    }

    // Scrolls to the first row that carries an error message
    private fun scrollToFirstError(rows: List<Any>) {
        // Takes only ParamRow items with a non-blank errorMessage; if there is none, nothing
        // scrolls.
        rows.filterIsInstance<ParamRow>().firstOrNull { it.errorMessage.isNotBlank() }
            ?.let { firstError ->
                binding.scrollView.post {
                    val indexOfFirstError =
                        rows.indexOf(firstError)

                    // getChildAt returns null when the index is past the children currently laid
                    // out, and then no scroll happens.
                    binding.recyclerView.getChildAt(indexOfFirstError)?.let { view ->
                        binding.scrollView.smoothScrollTo(0, view.y.toInt())
                    }
                }
            }
    }
}
