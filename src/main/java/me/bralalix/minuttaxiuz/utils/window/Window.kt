/*
 * Shows the taximeter widget as an overlay above other apps, 320 by 220 dp, with x and y set to
 * half the spare screen space when it is created. Construction fills in the layout params and
 * wires two listeners: a click that opens TaxiMeterActivity and a header drag that moves the
 * window. open and close add and remove the view, and updateWindow sets the price text. The drag
 * callbacks read and write the same windowParams that open passes to the window manager.
 */
package me.bralalix.minuttaxiuz.utils.window

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat.TRANSLUCENT
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import android.widget.TextView
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.utils.extensions.price

class Window {
    private val context = App.instance.applicationContext
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val rootView = layoutInflater.inflate(R.layout.taximeter_widget,null)
    /**
     * Width and height start at zero and are set in init. NOT_FOCUSABLE and NOT_TOUCH_MODAL let
     * touches and keys outside the widget reach the app below.
     */
    private val windowParams = WindowManager.LayoutParams(
        0,
        0,
        0,
        0,
        TYPE_APPLICATION_OVERLAY,
        FLAG_WATCH_OUTSIDE_TOUCH or FLAG_LAYOUT_NO_LIMITS or FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE,
        TRANSLUCENT
    )
    init {
        initWindowParams()
        initWindow()
    }
    private fun getCurrentDisplayMetrics(): DisplayMetrics {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    private fun calculateSizeAndPosition(
        params: WindowManager.LayoutParams,
        widthInDp: Int,
        heightInDp: Int
    ) {
        val display = getCurrentDisplayMetrics()
        params.gravity = Gravity.TOP
        // Example: 320 dp at density 2.75 gives 880 px, and on a 1080 px wide screen x is (1080 -
        // 880) / 2 = 100.
        params.width = (widthInDp * display.density).toInt()
        params.height = (heightInDp * display.density).toInt()
        params.x = (display.widthPixels - params.width) / 2
        params.y = (display.heightPixels - params.height) / 2
    }

    private fun initWindowParams(){
        calculateSizeAndPosition(
            windowParams,
            320,
            220
        )
    }

    private fun initWindow(){
        rootView.setOnClickListener {
            Intent(context, TaxiMeterActivity::class.java).also {
                it.action = Intent.ACTION_MAIN
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(it)
            }
        }
        // The supplier reads the current params on each call, so a drag starts from wherever the
        // window now sits.
        rootView.findViewById<View>(R.id.window_header)!!.registerDraggableTouchListener(
            { Point(windowParams.x , windowParams.y) },
            { x, y -> setPosition(x, y) }
        )
    }

    private fun setPosition(x: Int, y: Int) {
        windowParams.x = x
        windowParams.y = y
        update()
    }

    /**
     * This can be called while the window is closed, and the text shows once the view is added.
     */
    fun updateWindow(price: Int){
        rootView.findViewById<TextView>(R.id.price)!!.text = price(price)
    }
    /**
     * The error thrown while the view is not attached is ignored, so moving a closed window only
     * changes the stored params.
     */
    private fun update() {
        try {
            windowManager.updateViewLayout(rootView, windowParams)
        } catch (e: Exception) {
        }
    }

    /**
     * A second open throws, and the error is swallowed, so only one widget is ever shown.
     */
    fun open(){
        try {
            windowManager.addView(rootView,windowParams)
        }catch (e:Exception){}
    }

    fun close(){
        try {
            windowManager.removeView(rootView)
        }catch (e:Exception){}
    }

}
