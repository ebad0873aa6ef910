package me.bralalix.minuttaxiuz.domain.model

/**
 * Every field is nullable and defaults to null, so Address() is valid with nothing set. Only id
 * can be reassigned.
 */
data class Address(
    var id: Int? = null,
    val lat: String? = null,
    val lon: String? = null,
    val name: String? = null
)
