/*
 * Lists all traders from AdApi inside the navigation activity's content container, fetching again
 * on every start and replacing the rows when they arrive on the main thread. Injection in onCreate
 * comes before onStart, which uses the api; onStop cancels a pending request. A tapped row opens
 * TraderDetailActivity for that trader, and the drawer marks the traders menu item.
 */
package com.oblera.hasznaltauto.features.trader.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.AdApi
import app.navigation.BaseNavigationActivity
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.application.Hasznaltauto
import com.oblera.hasznaltauto.data.trader.TraderListItem
import com.oblera.hasznaltauto.features.trader.detail.view.TraderDetailActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import logging.Logger

/**
 * The drawer's traders screen ("search agent" / "browse ads"): the traders from the server, one
 * row each; a row opens the trader's page.
 */
class TradersListActivity : BaseNavigationActivity() {
    @Inject
    lateinit var api: AdApi

    private val disposables = CompositeDisposable()
    private val adapter = TradersAdapter { trader -> startActivity(TraderDetailActivity.createIntent(this, trader)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the list is built and before onStart reads api.
        Hasznaltauto.getInstance().applicationComponent.inject(this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TradersListActivity.adapter
        }
        // The container must exist in the layout the base class set up; otherwise the !! throws a
        // NullPointerException.
        findViewById<ViewGroup>(R.id.content_container)!!.addView(list)
    }

    override fun onStart() {
        super.onStart()
        disposables.add(
            api.getTraders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ traders -> adapter.submit(traders) }, { Logger.error(it) }),
        )
    }

    override fun onStop() {
        // Clearing cancels an in-flight fetch so its result isn't delivered after stop; the
        // container stays reusable.
        disposables.clear()
        super.onStop()
    }

    /**
     * Tells the navigation drawer which item belongs to this screen.
     */
    override fun getSelectedMenuId(): Int = R.id.menu_item_traders

    private class TradersAdapter(private val onClick: (TraderListItem) -> Unit) : RecyclerView.Adapter<TradersAdapter.Holder>() {
        private var traders: List<TraderListItem> = emptyList()

        /**
         * Swaps in the new list and rebinds every row.
         */
        fun submit(list: List<TraderListItem>) {
            traders = list
            notifyDataSetChanged()
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.requireViewById(android.R.id.text1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

        override fun getItemCount(): Int = traders.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val trader = traders[position]
            // Only the trader's name is shown, in the text1 view of simple_list_item_1.
            holder.name.text = trader.traderName
            holder.itemView.setOnClickListener { onClick(trader) }
        }
    }
}
