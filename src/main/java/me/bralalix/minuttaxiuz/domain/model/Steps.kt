/*
 * Pairs a map coordinate with a random UUID, so identical points stay distinct.
 */
package me.bralalix.minuttaxiuz.domain.model

import com.google.android.gms.maps.model.LatLng
import java.util.UUID

data class Steps(
    val stepsCoordinates: LatLng,
    val id: UUID = UUID.randomUUID()
)
