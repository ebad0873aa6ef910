/*
 * Private singleton function that builds a new QueueMediaPlayer on each call.
 */
package me.bralalix.minuttaxiuz

import me.bralalix.minuttaxiuz.utils.ratsiya.QueueMediaPlayer

private object QueueMediaPlayerProvider : () -> QueueMediaPlayer {
    override fun invoke(): QueueMediaPlayer = QueueMediaPlayer()
}
