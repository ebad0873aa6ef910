package me.bralalix.minuttaxiuz.utils.extensions

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.navigation.NavController
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Navigates only when the current destination has this action, so a repeated tap or a second call
 * after the screen has already moved on does nothing.
 */
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null) {
    if (currentDestination?.getAction(resId) != null) navigate(resId, args)
}

/**
 * Turns each given part of the text into a link that runs its listener.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    for (link in links) {
        val start = text.toString().indexOf(link.first)
        if (start < 0) continue
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                link.second.onClick(view)
            }
        }
        spannableString.setSpan(clickableSpan, start, start + link.first.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * The time left until a "yyyy-MM-dd HH:mm:ss" moment, in milliseconds (what CountDownTimer reads).
 */
fun millisUntil(date: String): Long {
    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date)!!.time
    return time - System.currentTimeMillis()
}
