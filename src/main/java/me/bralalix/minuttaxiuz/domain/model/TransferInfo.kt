/*
 * Holds one transfer; most fields are typed Any, so their concrete types show only at runtime.
 */
package me.bralalix.minuttaxiuz.domain.model

data class TransferInfo(
    val amount: Int,
    val cancelReason: Any,
    val cancelTime: Any,
    val createdAt: Any,
    val id: String,
    val paymentTransId: Any,
    val performTime: Any,
    val status: Any,
    val title: String,
    val type: Int,
)
