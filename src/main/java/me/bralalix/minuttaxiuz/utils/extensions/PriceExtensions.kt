package me.bralalix.minuttaxiuz.utils.extensions

import java.util.Locale

/**
 * Groups thousands with spaces, e.g. 12500 gives "12 500".
 */
fun price(amount: Int): String = "%,d".format(Locale.US, amount).replace(',', ' ')

@JvmName("intPrice")
fun Int.price() = price(this)
