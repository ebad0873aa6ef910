package me.bralalix.minuttaxiuz.presentation.taximeter

import kotlinx.coroutines.flow.FlowCollector

import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.showToast

/**
 * A finished order clears the service's counters and the stored ride, then shows the bonus taken
 * from the client; the dialog's button leads back to the orders. The order is let go first, so
 * the cleared counters are not stored as a ride again.
 */
fun finishCollector(activity: TaxiMeterActivity) = FlowCollector<UiStateObject<WithdrawnBonus>> { value ->
    when (value) {
        is UiStateObject.LOADING -> activity.binding.endBtn.isEnabled = false

        is UiStateObject.SUCCESS -> {
            activity.order = null
            activity.mService?.reset()
            activity.viewModel.deleteOrder()
            activity.showDrawnBonusAmountDialog(value.data.withdrawnBonus)
        }

        is UiStateObject.ERROR -> {
            activity.binding.endBtn.isEnabled = true
            activity.showToast(value.message)
        }

        else -> {}
    }
}
