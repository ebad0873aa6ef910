/*
 * Wraps a single URL path string as a comparable value object.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Image(
    val urlPath: String
)
