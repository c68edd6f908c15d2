/*
 * Displays a comparison of two ads as a RecyclerView list of ComparisonItem rows. Each item's
 * subtype chooses an integer view type, and onCreateViewHolder maps that number to a layout and a
 * matching ComparisonViewHolder subclass. onBindViewHolder passes the item to that holder's bind,
 * which casts it back to the subtype it expects. The holders swap placeholder labels and values
 * for localized text before giving the view model to data binding, and they dim parts of a row
 * through applyAlpha. DiffUtil treats two rows as the same entry when the items are equal, and
 * compares their content by label.
 */
package com.oblera.hasznaltauto.features.comparison.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker
import app.binding.AbstractComparisonItemBinding
import app.binding.ComparisonDetailBinding
import app.binding.ComparisonItemBinding3
import app.binding.ComparisonSummaryBindingBase
import app.binding.FlexboxBinding
import dialog.DialogBuilder
import com.oblera.hasznaltauto.data.ad.Price
import app.ui.PriceViews

class ComparisonAdapter : ListAdapter<ComparisonItem, ComparisonAdapter.ComparisonViewHolder>(ComparisonDiffCallback()) {

    companion object

    /**
     * Two rows count as the same entry only when the whole items are equal. Their content is
     * judged by label alone, and DiffUtil asks for that check only on pairs it has already judged
     * the same.
     */
    class ComparisonDiffCallback : DiffUtil.ItemCallback<ComparisonItem>() {
        override fun areItemsTheSame(oldItem: ComparisonItem, newItem: ComparisonItem) = isSameComparison(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ComparisonItem, newItem: ComparisonItem) = hasSameLabel(oldItem, newItem)

        fun isSameComparison(cmp0: ComparisonItem, cmp1: ComparisonItem): Boolean {
            return cmp0 == cmp1
        }

        fun hasSameLabel(cmp0: ComparisonItem, cmp1: ComparisonItem): Boolean {
            return cmp0.label == cmp1.label
        }
    }

    /**
     * These numbers must match the cases in onCreateViewHolder. The when has no else, so it
     * compiles only while these five cases cover every ComparisonItem subtype.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).run {
        when (this) {
            is ComparisonHeader -> 0
            is ComparisonText -> 1
            is ComparisonImage -> 2
            is ComparisonFeature -> 3
            is ComparisonPrice -> 4
        }
    }

    fun bindItem(holder: ComparisonViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Inflates the layout for the number that getItemViewType returned. For example, 3 gives the
     * feature row in an AccessoryViewHolder, and any number outside 0 to 4 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComparisonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Header rows are bound by ItemViewHolder, and image rows (type 2) by
            // HeaderViewHolder.
            0 -> ComparisonViewHolder.ItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_ad_comparison_header, parent, false))
            1 -> ComparisonViewHolder.TextViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_ad_comparison_text, parent, false))
            2 -> ComparisonViewHolder.HeaderViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_ad_comparison_image, parent, false))
            3 -> ComparisonViewHolder.AccessoryViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_ad_comparison_feature, parent, false))
            4 -> ComparisonViewHolder.PriceViewHolder(DataBindingUtil.inflate(inflater, R.layout.row_ad_comparison_price, parent, false))
            else -> throw IllegalArgumentException("$viewType is not a valid viewType")
        }
    }

    /**
     * Delegates to bindItem, which fetches the item at this position and passes it to the holder's
     * own bind.
     */
    override fun onBindViewHolder(holder: ComparisonViewHolder, position: Int) {
        holder.let {
            bindItem(it, position)
        }
    }

    /**
     * Each subclass expects one ComparisonItem subtype and casts to it in bind, so it throws
     * ClassCastException if given another subtype. rootView supplies the resources and context the
     * holders read.
     */
    sealed class ComparisonViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bind(item: ComparisonItem)

        /**
         * Both alpha levels are read from dimension resources on every call. visible picks the
         * full level and false picks the half level, and the same level is applied to every view
         * passed.
         */
        protected fun applyAlpha(visible: Boolean, vararg views: View) {
            val alphaOn = ResourcesCompat.getFloat(rootView.resources, R.dimen.full_visible_alpha)
            val alphaOff = ResourcesCompat.getFloat(rootView.resources, R.dimen.half_visible_alpha)

            for (view in views) {
                view.alpha = if (visible) alphaOn else alphaOff
            }
        }

        class AccessoryViewHolder(private val binding: ComparisonItemBinding3) : ComparisonViewHolder(binding.root) {
            override fun bind(item: ComparisonItem) {
                (item as ComparisonFeature).apply {
                    binding.setComparisonItem(this)
                    // Only a feature that both ads share keeps full alpha. For example, RIGHT dims
                    // the title and both icons, then shows the off icon on the first side and the
                    // check on the second.
                    applyAlpha(feature == AccessoryMarker.BOTH,
                            binding.titleText, binding.firstImage, binding.secondImage)

                    val onDrawable = ContextCompat.getDrawable(rootView.context, R.drawable.ic_check_circle_24dp)
                    val offDrawable = ContextCompat.getDrawable(rootView.context, R.drawable.ic_highlight_off_24dp)

                    // Each of the three cases sets both images, so a recycled row does not keep
                    // the icons of its previous item.
                    when (feature) {
                        AccessoryMarker.LEFT -> {
                            binding.firstImage.setImageDrawable(onDrawable)
                            binding.secondImage.setImageDrawable(offDrawable)
                        }

                        AccessoryMarker.RIGHT -> {
                            binding.firstImage.setImageDrawable(offDrawable)
                            binding.secondImage.setImageDrawable(onDrawable)
                        }

                        AccessoryMarker.BOTH -> {
                            binding.firstImage.setImageDrawable(onDrawable)
                            binding.secondImage.setImageDrawable(onDrawable)
                        }
                    }
                }
            }
        }

        class ItemViewHolder(private val binding: ComparisonSummaryBindingBase) : ComparisonViewHolder(binding.root) {
            override fun bind(item: ComparisonItem) {
                binding.setViewModel(item as ComparisonHeader)
            }
        }

        class HeaderViewHolder(private val binding: ComparisonDetailBinding) : ComparisonViewHolder(binding.root) {
            /**
             * Binds a copy whose label is replaced by the localized detail header text. The item
             * held in the list keeps its original label, so diffing still sees that label.
             */
            override fun bind(item: ComparisonItem) {
                (item as ComparisonImage).copy(
                        label = binding.root.context.getString(R.string.listing_detail_header)
                ).apply {
                    binding.setViewModel(this)
                }
            }
        }

        /**
         * Known label keys become localized captions, and placeholder tokens in the values are
         * replaced with localized words. Any other label is bound as it stands.
         */
        class TextViewHolder(private val binding: AbstractComparisonItemBinding) : ComparisonViewHolder(binding.root) {
            override fun bind(item: ComparisonItem) {
                (item as ComparisonText).run {
                    // Alpha is judged on the raw values, before any replacement: equal values keep
                    // full alpha on all three text views, and differing ones dim them.
                    applyAlpha(leftValue == rightValue,
                            binding.firstValueText, binding.secondValueText, binding.thirdValueText)

                    // The result of this when, either the item itself or a localized copy, is what
                    // apply binds below. For example, every {discounted} in a calculatedPrice
                    // value is replaced on both sides by the localized discounted chip text.
                    when (label) {
                        "title" ->
                            copy(
                                    label = binding.root.context.getString(R.string.listing_detail_feature_model),
                                    leftValue = leftValue,
                                    rightValue = rightValue
                            )

                        "calculatedPrice" ->
                            copy(
                                    label = binding.root.context.getString(R.string.listing_detail_calc_header),
                                    leftValue = leftValue.replace(
                                            oldValue = "{discounted}",
                                            newValue = binding.root.context.getString(R.string.screen_listings_filterchips_discounted)),
                                    rightValue = rightValue.replace(
                                            oldValue = "{discounted}",
                                            newValue = binding.root.context.getString(R.string.screen_listings_filterchips_discounted))
                            )

                        "seller" ->
                            copy(
                                    label = binding.root.context.getString(R.string.listing_detail_feature_dealer),
                                    leftValue = localizeSellerType(binding.root.context, leftValue),
                                    rightValue = localizeSellerType(binding.root.context, rightValue)
                            )

                        else -> this
                    }
                }.apply {
                    binding.setComparison(this)
                }
            }

            /**
             * Only exact matches of the two tokens are translated. Any other seller text,
             * including an empty string, comes back unchanged.
             */
            private fun localizeSellerType(context: Context, seller: String) = when (seller) {
                "{company}" -> context.getString(R.string.listing_detail_seller_company)
                "{private}" -> context.getString(R.string.listing_detail_seller_person)
                else -> seller
            }
        }

        /**
         * Shows each ad's price list as views in its own flexbox, with left prices in primaryTags
         * and right prices in secondaryTags.
         */
        class PriceViewHolder(private val binding: FlexboxBinding) : ComparisonViewHolder(binding.root) {
            override fun bind(item: ComparisonItem) {
                (item as ComparisonPrice).apply {
                    bindPrices(binding.primaryTags, leftPrice)
                    bindPrices(binding.secondaryTags, rightPrice)
                }
            }

            /**
             * Each condition passed to the createLinkPrices callback is shown as the message of an
             * alert with one OK button. The layout is emptied in every case, but only a non-null
             * result adds views and makes the layout visible. A null result therefore leaves the
             * flexbox empty with its visibility unchanged.
             */
            private fun bindPrices(layout: FlexboxLayout, priceList: List<Price>?) {
                PriceViews.createLinkPrices(binding.root.context, priceList) { condition ->
                    DialogBuilder(binding.root.context)
                            .setTitle(R.string.alert_title_important)
                            .setMessage(condition)
                            .setPositiveButton(R.string.alert_btn_ok, ::dismissDialog)
                            .create()
                            .show()
                }.also {
                    // old price views are cleared even when there is nothing new to show
                    layout.removeAllViews()
                }?.run {
                    forEach { priceView -> layout.addView(priceView) }
                    layout.visibility = View.VISIBLE
                }
            }

            /**
             * Matches the (dialog, which) listener shape of setPositiveButton, so it can be passed
             * as a function reference; which is ignored.
             */
            private fun dismissDialog(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }
    }
}
