package me.bralalix.minuttaxiuz.utils.extensions

/**
 * Groups thousands with spaces, e.g. 12500 gives "12 500".
 */
fun price(amount: Int): String = "%,d".format(amount).replace(',', ' ')

fun Int.price() = price(this)
