/*
 * Turns a drawable resource into a marker icon by drawing it into a fresh ARGB_8888 bitmap, and
 * builds a self-reposting Runnable that slides a marker in a straight line between two
 * coordinates. The Runnable does nothing until the caller runs or posts it once; after that it
 * reposts itself on the main looper until its time runs out.
 */
package me.bralalix.minuttaxiuz.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Handler
import android.os.SystemClock
import android.view.animation.Interpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, vectorResId) ?: return null
    // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
    // both sides are held at 1 or more.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Moves the marker from position to endPosition along the interpolator, a frame every 16 ms, from
 * startTime for durationInMs. At the end lastLocation holds endPosition, so
 * the next move starts where this one stopped.
 */
fun markerAnimation(
    startTime: Long,
    durationInMs: Float,
    interpolator: Interpolator,
    position: LatLng,
    endPosition: LatLng,
    myMarker: Marker,
    context: Context,
    hideMarker: Boolean,
    lastLocation: Location
): Runnable = object : Runnable {
    private val handler = Handler(context.mainLooper)

    override fun run() {
        // startTime must also come from uptimeMillis. With 1000 ms, 250 ms in gives 0.25, and the
        // cap makes the last frame land exactly on endPosition.
        val elapsed = ((SystemClock.uptimeMillis() - startTime) / durationInMs).coerceAtMost(1f)
        val fraction = interpolator.getInterpolation(elapsed)
        myMarker.position = LatLng(
            position.latitude + (endPosition.latitude - position.latitude) * fraction,
            position.longitude + (endPosition.longitude - position.longitude) * fraction
        )
        if (elapsed < 1f) {
            handler.postDelayed(this, 16)
        } else {
            lastLocation.latitude = endPosition.latitude
            lastLocation.longitude = endPosition.longitude
            myMarker.isVisible = !hideMarker
        }
    }
}
