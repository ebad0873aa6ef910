/*
 * Wraps a single string property, urlPath, in an immutable data class.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Policy(
    val urlPath: String
)
