package me.bralalix.minuttaxiuz.utils.extensions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Whole sums with the thousands apart: "13830" and "13830.0" both give "13 830".
 */
fun formattedMoney(money: String): String =
    DecimalFormat("#,##0", DecimalFormatSymbols().apply { groupingSeparator = ' ' })
        .format(money.toDouble())

/**
 * The change from the next whole thousand: a fare of 13830 gives 170.
 */
fun calculateReturnMoney(fare: Int) = (fare + 999) / 1000 * 1000 - fare
