/*
 * Describes one selectable sound whose sound value may be null; isSelected starts false.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Sound(
    val id: Int,
    val name: String,
    val sound: Int?,
    var isSelected: Boolean = false
)
