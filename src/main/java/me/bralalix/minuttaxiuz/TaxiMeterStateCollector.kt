/*
 * Drives the main screen from taxi-meter states. Loading shows progress. Success hides progress,
 * posts false to MainService.backToOrders, asks the service to calculate the fare and marks the
 * driver online. It then opens TaxiMeterActivity with the order flagged as a taximeter and
 * finishes. Errors hide progress, reset the taximeter state and show the message.
 */
package me.bralalix.minuttaxiuz

import android.content.Intent

import kotlinx.coroutines.flow.FlowCollector

import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.UiStateObject

class TaxiMeterStateCollector(private val activity: MainActivity) :
    FlowCollector<UiStateObject<OrderNew>> {
    override suspend fun emit(value: UiStateObject<OrderNew>) {
        when (value) {
            is UiStateObject.LOADING -> {
                activity.showProgress()
            }
            is UiStateObject.SUCCESS -> {
                activity.hideProgress()
                MainService.backToOrders.postValue(false)
                activity.mService?.calculateFare()
                activity.sharedPref.isOnline = true
                val order = value.data
                order.isTaximeter = true
                val intent = Intent(activity, TaxiMeterActivity::class.java)
                // The received order is flagged in place, and the extra gets a copy that is also
                // flagged, so both carry isTaximeter true.
                intent.putExtra("order", order.copy(isTaximeter = true))
                activity.startActivity(intent)
                activity.finish()
                activity.viewModel.resetTaximeter()
            }
            is UiStateObject.ERROR -> {
                activity.hideProgress()
                activity.viewModel.resetTaximeter()
                activity.showMessage(value.message)
            }
            else -> {}
        }
    }
}
