/*
 * Immutable order record: start and finish addresses with their ids, price, extra price, status,
 * and tariff; name is typed Any.
 */
package me.bralalix.minuttaxiuz.domain.model

data class OrderX(
    val price: Int,
    val finishAddress: String,
    val finishAddressId: Int,
    val id: Int,
    val name: Any,
    val pricePlus: Int,
    val startAddress: String,
    val startAddressId: Int,
    val status: Int,
    val statusName: String,
    val tariffName: String,
    val tariffId: String
)
