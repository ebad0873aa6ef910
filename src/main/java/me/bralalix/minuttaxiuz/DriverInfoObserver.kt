/*
 * Collects the profile view model's driver-info states, saving the driver's id, balance, car
 * number and name to shared preferences and showing balance, done/canceled order counts and the
 * avatar. It also sets the online state: a negative balance forces offline and disconnects the
 * service socket. Otherwise a stored online flag reconnects the socket and shows the no-order
 * view.
 */
package me.bralalix.minuttaxiuz

import android.view.View
import com.squareup.picasso.Picasso
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.price

suspend fun MainActivity.observeDriverInfo() {
    profileViewModel.driverInfo.collect {
        when (it) {
            is UiStateObject.LOADING -> {}
            is UiStateObject.SUCCESS -> {
                sharedPref.driverId = it.data.id

                sharedPref.balance = it.data.balance
                sharedPref.carNumber = it.data.carNumber
                sharedPref.fullName = it.data.fullName
                with(binding) {
                    // Balance
                    balance.text = "${it.data.balance.price()} ${getString(R.string.uzs)}"
                    // Orders
                    driversCount.text =
                        "${it.data.doneOrder}/${it.data.canceledOrder} ${getString(R.string.order)}"
                    // Avatar
                    if (it.data.avatar?.urlPath.isNullOrEmpty()) {
                        nameChar.text = it.data.fullName.first().toString()
                    } else {
                        Picasso.get().load(it.data.avatar?.urlPath).into(avatar)
                    }
                    // Status
                    if (sharedPref.balance < 0) {
                        // This block runs before the online check below. With a balance of -500
                        // the flag is already false, so the reconnect branch is skipped.
                        sharedPref.isOnline = false

                        mService?.socket?.disconnect()

                        noOrder.visibility = View.GONE
                        offlineView.visibility = View.VISIBLE
                    }
                    if (sharedPref.isOnline) {
                        // A null service or socket also counts as not connected. The safe-call
                        // connect then does nothing.
                        if (mService?.socket?.connected() != true) {
                            mService?.socket?.connect()
                        }

                        noOrder.visibility = View.VISIBLE
                        offlineView.visibility = View.GONE
                    }

                    profileViewModel.resetDriverInfo()
                }
            }
            is UiStateObject.ERROR -> {
                showMessage(it.message)
                profileViewModel.resetDriverInfo()
            }
        }
    }
}
