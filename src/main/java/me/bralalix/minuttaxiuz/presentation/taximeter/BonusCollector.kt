/*
 * Collects the ride-start state: LOADING and EMPTY change nothing, SUCCESS updates the activity
 * and its service and opens a dialog, and ERROR resets the swipe.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter

import android.app.AlertDialog

import kotlinx.coroutines.flow.FlowCollector

import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.formattedMoney
import me.bralalix.minuttaxiuz.utils.extensions.showToast

/**
 * The ride starts once the server has the start: the client's bonus is kept for the finish panel
 * and shown, the client's added price joins the fare.
 */
fun bonusCollector(activity: TaxiMeterActivity) = FlowCollector<UiStateObject<Balance>> { value ->
    when (value) {
        is UiStateObject.SUCCESS -> {
            activity.clientBalance = value.data.clientBalance
            activity.isStarted = true
            // With no bound service (mService null), the ride is still marked started, but neither
            // the meter nor the fare is touched.
            activity.mService?.apply {
                addedPrice = value.data.addedPrice
                startTaximeter()
                calculateFare()
            }
            // The dialog is stored on the activity, replacing the earlier reference.
            activity.builderDialog = AlertDialog.Builder(activity)
                .setTitle(R.string.usersBonus)
                .setMessage("${formattedMoney(value.data.clientBalance.toString())} ${activity.getString(R.string.uzs)}")
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create()
            activity.builderDialog?.show()
        }

        is UiStateObject.ERROR -> {
            // reload puts the swipe thumb back at the start, so the driver can swipe again.
            activity.binding.startSwipe.reload()
            activity.showToast(value.message)
        }

        else -> {}
    }
}
