/*
 * Holds one transaction; receiptId may be null.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Transaction(
    val amount: Int,
    val createdAt: String,
    val id: String,
    val comment: String,
    val receiptId: String?
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var dateString: String? = null
}
