/*
 * Contract the trader tab calls to trigger a load.
 */
package traderdetail

import app.mvp.Presenter

/** Loads the trader shown on the details tab. */
interface TraderDetailPresenter : Presenter {
    fun loadTrader()
}
