/*
 * Recomputes the overall price shown after each edit of the code field.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter

import android.text.Editable
import android.text.TextWatcher

import me.bralalix.minuttaxiuz.databinding.ActivityTaxiMeterBinding
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.extensions.formattedMoney

/**
 * With a client's code typed, the client's bonus pays first: the total shows what is left to pay.
 */
fun bonusCodeWatcher(binding: ActivityTaxiMeterBinding, activity: TaxiMeterActivity) = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A fare of 0 falls back to the order's starting tariff, or to 0 without an order.
        val fare = if (MainService.fare.value == 0) activity.order?.tariffBeginPrice ?: 0
        else MainService.fare.value ?: 0
        // Any code subtracts the balance, floored at 0: a fare of 12000 with a balance of 5000
        // gives 7000; an empty field shows the whole fare.
        val toPay = if (s.isNullOrEmpty()) fare else (fare - activity.clientBalance).coerceAtLeast(0)
        binding.overallPrice.text = formattedMoney(toPay.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
