package me.bralalix.minuttaxiuz.presentation.taximeter

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

import me.bralalix.minuttaxiuz.domain.model.Steps
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.utils.UiStateObject

/**
 * The first route's points, [lon, lat] each, become the steps the driver is followed along and
 * the drawn line.
 */
fun routeCollector(activity: TaxiMeterActivity) = FlowCollector<UiStateObject<OSMRouteResponse>> { value ->
    if (value is UiStateObject.SUCCESS && value.data.routes.isNotEmpty()) {
        val coordinates = value.data.routes[0].geometry.coordinates
        activity.stepsCoordinates = ArrayList(coordinates.map { Steps(LatLng(it[1], it[0])) })
        activity.drawPolyLine(coordinates)
    }
}
