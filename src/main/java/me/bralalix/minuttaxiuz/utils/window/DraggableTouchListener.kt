/*
 * Turns a view into a drag handle by building a WindowHeaderTouchListener with its position
 * supplier and callback.
 */
package me.bralalix.minuttaxiuz.utils.window

import android.graphics.Point
import android.view.View

fun View.registerDraggableTouchListener(
    initialPosition: () -> Point,
    positionListener: (x: Int, y: Int) -> Unit
) {
    WindowHeaderTouchListener(this.context, this, initialPosition, positionListener)
}
