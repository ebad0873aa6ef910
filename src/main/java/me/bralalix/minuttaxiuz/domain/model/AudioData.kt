/*
 * Pairs a user id with raw audio bytes, with equality based on id and byte content.
 */
package me.bralalix.minuttaxiuz.domain.model

data class AudioData(
    val userId: Int,
    val data: ByteArray
) {
    // Audio bytes are compared by content, not by array identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioData

        if (userId != other.userId) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to match contentEquals above; for example, userId 2 contributes 62
        // before the bytes' hash is added.
        return userId * 31 + data.contentHashCode()
    }
}
