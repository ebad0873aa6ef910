/*
 * Plain class rather than data class, so equality is by reference, and either coordinate may be
 * null.
 */
package me.bralalix.minuttaxiuz.domain.model

class LatLong(val lat: Double?, val lon: Double?)
