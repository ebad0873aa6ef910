/*
 * Pairs driver id, car number and full name with a raw byte payload, comparing that payload by
 * content.
 */
package me.bralalix.minuttaxiuz.domain.model

data class SocketData(
    val driverId: Int,
    val carNumber: String,
    val fullName: String,
    val data: ByteArray
) {
    // Compares the byte array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false

        other as SocketData

        if (driverId != other.driverId) return false
        if (carNumber != other.carNumber) return false
        if (fullName != other.fullName) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = driverId
        result = 31 * result + carNumber.hashCode()
        result = 31 * result + fullName.hashCode()
        // contentHashCode matches contentEquals, so objects that are equal always hash alike in
        // sets and maps.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
