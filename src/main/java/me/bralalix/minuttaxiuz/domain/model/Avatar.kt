/*
 * Wraps an avatar's URL path, which may be null.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Avatar(
    val urlPath: String?,
)
