/*
 * Asks the repository's getRoute for a route between two coordinate pairs and returns its Flow of
 * OSMRouteResponse.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class GetRouteUseCase(
    private val repository: TaxiMeterRepository
) {
    /**
     * Arguments pass through in the same order (lat1, lon1, then lat2, lon2), and a swapped pair
     * is not caught.
     */
    operator fun invoke(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double,
    ): Flow<UiStateObject<OSMRouteResponse>> {
        return repository.getRoute(lat1, lon1, lat2, lon2)
    }
}
