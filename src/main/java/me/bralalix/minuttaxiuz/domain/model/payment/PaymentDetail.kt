package me.bralalix.minuttaxiuz.domain.model.payment

/**
 * The receipt of a top-up.
 */
data class PaymentDetail(
    val amount: Int,
    val card: String?,
    val createdAt: String?
)
