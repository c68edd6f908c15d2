/*
 * Shows a trader's ads in a RecyclerView built in code, reloading them from AdApi on every start
 * and logging a page view each time. The trader id travels in the fragment arguments set by
 * newInstance, and onAttach injects the tracker and the API before any later lifecycle step uses
 * them. Results arrive on the main thread and replace the adapter's whole list; onStop drops the
 * pending request. Tapping a row opens the ad screen by its id.
 */
package com.oblera.hasznaltauto.features.trader.detail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AdApi
import app.tracking.AnalyticsTrackModel
import app.tracking.PageTrackType
import app.tracking.Tracker
import com.oblera.hasznaltauto.application.Hasznaltauto
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger

/**
 * The trader's ads tab: the trader's ads from the server, title and price per row; a row opens
 * the ad.
 */
class TradersAdListFragment : Fragment() {
    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var api: AdApi

    private val disposables = CompositeDisposable()
    /**
     * The click lambda calls requireContext only when a row is tapped, which happens while the
     * fragment is attached.
     */
    private val adapter = AdsAdapter { ad -> startActivity(AdViewActivity.newIntent(requireContext(), ad.id)) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first: onStart reads api and tracker, and onAttach runs before it.
        Hasznaltauto.getInstance().applicationComponent.injectTradersAdListFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TradersAdListFragment.adapter
        }

    override fun onStart() {
        super.onStart()
        // Without a trader id (none passed, or newInstance given null), nothing is loaded and no
        // page view is tracked.
        val traderId = arguments?.getString(EXTRA_TRADER_ID) ?: return
        // The request runs on the io scheduler and is delivered on the main thread, where the
        // adapter may be touched. Errors are only logged, so the previous rows stay.
        disposables.add(
            api.getTraderAds(traderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ads -> adapter.submit(ads) }, { Logger.error(it) }),
        )
        tracker.onTrack(
            AnalyticsTrackModel().trackView("trader_ads", "trader_detail", PageTrackType("trader_ads_page", null)),
        )
    }

    override fun onStop() {
        // clear, not dispose, cancels the request so its callback can't reach the adapter after
        // stop, while keeping the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    private class AdsAdapter(private val onClick: (AdListItem) -> Unit) : RecyclerView.Adapter<AdsAdapter.Holder>() {
        private var ads: List<AdListItem> = emptyList()

        fun submit(list: List<AdListItem>) {
            ads = list
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.requireViewById(android.R.id.text1)
            val price: TextView = view.requireViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun getItemCount(): Int = ads.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val ad = ads[position]
            holder.title.text = ad.title
            holder.price.text = ad.price
            holder.itemView.setOnClickListener { onClick(ad) }
        }
    }

    companion object {
        private const val EXTRA_TRADER_ID = "extra.trader.id"

        @JvmStatic
        fun newInstance(traderId: String?): TradersAdListFragment =
            TradersAdListFragment().apply { arguments = Bundle().apply { putString(EXTRA_TRADER_ID, traderId) } }
    }
}
