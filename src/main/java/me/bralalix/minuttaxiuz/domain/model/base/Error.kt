/*
 * Pairs an integer error code with its message text.
 */
package me.bralalix.minuttaxiuz.domain.model.base

data class Error(val code: Int, val message: String)
