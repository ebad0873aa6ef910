package me.bralalix.minuttaxiuz.domain.model

/**
 * One row of the order history. createTime comes as "yyyy-MM-dd HH:mm:ss"; dateString is set only
 * on the date-header rows the pager inserts.
 */
data class OrderHistory(
    val id: Int,
    val price: Int,
    val tariffName: String?,
    val createTime: String,
) {
    var dateString: String? = null
}
