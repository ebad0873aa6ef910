/*
 * Thin wrappers over the system services and resources reached from a Context.
 */
package me.bralalix.minuttaxiuz.utils.extensions

import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@Suppress("DEPRECATION")
fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches by class name among the running services the system reports; since Android 8 it
    // reports only the app's own.
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun getMyColor(context: Context, @ColorRes color: Int) = ContextCompat.getColor(context, color)
