/*
 * Tells whether an order has both coordinates of its start or finish point.
 */
package me.bralalix.minuttaxiuz.utils.extensions

import me.bralalix.minuttaxiuz.domain.model.OrderNew

fun OrderNew.hasFinishLocation() = finishLat != null && finishLon != null

fun OrderNew.hasStartLocation() = startLat != null && startLon != null
