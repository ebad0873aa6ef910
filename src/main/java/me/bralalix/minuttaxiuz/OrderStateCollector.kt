/*
 * Reacts to order-taking states from the main view model. On success it marks the driver as having
 * an order and being online, opens TaxiMeterActivity with the order, and closes the main screen.
 * On error it resets the view model and shows the message. Loading and any other state do nothing.
 */
package me.bralalix.minuttaxiuz

import android.content.Intent

import kotlinx.coroutines.flow.FlowCollector

import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.UiStateObject

class OrderStateCollector(private val activity: MainActivity) :
    FlowCollector<UiStateObject<OrderNew>> {
    override suspend fun emit(value: UiStateObject<OrderNew>) {
        when (value) {
            is UiStateObject.LOADING -> {

            }
            is UiStateObject.SUCCESS -> {
                MainService.backToOrders.postValue(false)
                activity.sharedPref.hasOrder = true
                activity.sharedPref.isOnline = true
                val intent = Intent(activity, TaxiMeterActivity::class.java)
                intent.putExtra("order", value.data)
                activity.startActivity(intent)
                // Finishing right after startActivity leaves TaxiMeterActivity as the visible
                // screen and takes the main screen off the back stack.
                activity.finish()
                activity.viewModel.reset()
            }
            is UiStateObject.ERROR -> {
                activity.viewModel.reset()
                activity.showMessage(value.message)
            }
            else -> {}
        }
    }
}
