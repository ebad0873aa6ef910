/*
 * Turns touches on a header view into window moves or clicks. A down records the raw screen point
 * and the window position from initialPosition. Each move measures the finger's offset from that
 * point, and once either axis passes the slop, the gesture stays a drag until the next down. An up
 * with no drag becomes performClick.
 */
package me.bralalix.minuttaxiuz.utils.window

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Sets itself as the view's touch listener: a drag moves the window by the finger's travel from
 * initialPosition, a touch that stays within the touch slop is a click.
 */
class WindowHeaderTouchListener(
    context: Context,
    view: View,
    private val initialPosition: () -> Point,
    private val positionListener: (x: Int, y: Int) -> Unit
) : View.OnTouchListener {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var pointerStartX = 0f
    private var pointerStartY = 0f
    private var start = Point()
    private var moving = false

    init {
        view.setOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pointerStartX = event.rawX
                pointerStartY = event.rawY
                start = initialPosition()
                moving = false
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - pointerStartX
                val deltaY = event.rawY - pointerStartY
                // After the slop is crossed, small offsets still move the window: with a slop of
                // 8, a finger that goes 20 px right and then back to 3 px gives start.x + 3.
                if (moving || abs(deltaX) > touchSlop || abs(deltaY) > touchSlop) {
                    moving = true
                    positionListener(start.x + deltaX.toInt(), start.y + deltaY.toInt())
                }
            }

            MotionEvent.ACTION_UP -> if (!moving) view.performClick()
        }
        return true
    }
}
