/*
 * What the presenter can push: the trader, the empty state, a list, and business hours with a
 * visibility flow to pause on.
 */
package traderdetail

import app.mvp.BaseView
import business.hours.BusinessHours
import com.oblera.hasznaltauto.data.trader.Trader
import kotlinx.coroutines.flow.Flow

/** The trader details tab as its presenter sees it. */
interface TraderDetailView : BaseView {
    fun showTrader(trader: Trader)

    fun onEmpty()

    fun showItems(list: List<*>)

    fun showBusinessHours(businessHours: BusinessHours, visibilityEvent: Flow<Boolean>)
}
