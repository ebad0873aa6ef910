/*
 * Holds one story with its media file and counts; hasSeen, isLiked and likesCount can change in
 * place.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Story(
    val createdAt: String,
    val description: String?,
    val duration: Int,
    val file: Image,
    val fileType: String,
    var hasSeen: Boolean,
    val id: Int,
    var isLiked: Boolean,
    var likesCount: Int,
    val link: String?,
    val name: String,
    val viewsCount: Int
)
