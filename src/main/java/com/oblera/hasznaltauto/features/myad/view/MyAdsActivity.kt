/*
 * Lists the signed-in user's ads in a RecyclerView, backed by MyAdsViewModel. A local factory
 * builds the view model from the AdApi the application component offers through MyAdsEntryPoint,
 * so the activity itself needs no injection. Observers on ads and failed fill the list or show the
 * message text view. A row shows the ad's title and price and opens AdViewActivity with its id.
 */
package com.oblera.hasznaltauto.features.myad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import com.oblera.hasznaltauto.features.adview.view.AdViewActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * My ads (the drawer and the ad-insertion flow's last page open it): the signed-in user's ads as
 * a plain list; a row opens the ad.
 */
class MyAdsActivity : AppCompatActivity() {

    private val viewModel: MyAdsViewModel by viewModels {
        viewModelFactory {
            initializer {
                // Both casts hold only when the application implements GeneratedComponentManager
                // and its component implements MyAdsEntryPoint. The initializer runs once per
                // view-model store, not on every recreation.
                val component = (application as GeneratedComponentManager<*>).generatedComponent()
                MyAdsViewModel((component as MyAdsEntryPoint).adApi())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_ads)
        setTitle(R.string.nav_screen_my_ads)
        val list: RecyclerView = requireViewById(R.id.myAdsList)
        val empty: TextView = requireViewById(R.id.myAdsEmpty)
        list.layoutManager = LinearLayoutManager(this)
        viewModel.ads.observe(this) { ads ->
            if (ads == null) return@observe
            // Each emission replaces the whole adapter, so the rows always mirror the latest list.
            list.adapter = MyAdsAdapter(ads)
            // The text is reset to the empty message, because an earlier failure may have switched
            // it to the error text.
            empty.setText(R.string.my_ads_empty)
            empty.visibility = if (ads.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.failed.observe(this) { failed ->
            if (!failed) return@observe
            empty.setText(R.string.error_generic_short)
            empty.visibility = View.VISIBLE
        }
        // A recreated activity keeps its view model, so it reloads only if no list has arrived
        // yet, e.g. after a failed load.
        if (savedInstanceState == null || viewModel.ads.value == null) viewModel.load()
    }

    private class MyAdsAdapter(private val ads: List<AdListItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ad = ads[position]
            holder.itemView.requireViewById<TextView>(android.R.id.text1).text = ad.title
            holder.itemView.requireViewById<TextView>(android.R.id.text2).text = ad.price
            holder.itemView.setOnClickListener {
                it.context.startActivity(AdViewActivity.newIntent(it.context, ad.id))
            }
        }

        override fun getItemCount() = ads.size
    }
}
