/*
 * Two Int values, total and per_page, compared by value as data.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Meta(
    val total: Int,
    val per_page: Int
)
