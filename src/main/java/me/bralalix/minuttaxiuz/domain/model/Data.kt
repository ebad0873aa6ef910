/*
 * A generic wrapper that pairs a list of items of type T with Links and Meta objects.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Data<T>(
    val items: List<T>,
    val links: Links,
    val meta: Meta
)
