/*
 * Formats card input as the user types: each watcher rewrites the Editable inside
 * afterTextChanged, inserting a space every four digits or a slash after two. Each insertion calls
 * afterTextChanged again, and the check for an existing separator is what ends that recursion. The
 * image variant also matches the number's prefix to toggle the error view and pick an icon. The
 * date variant hides the keyboard once the text reaches five characters.
 */
package me.bralalix.minuttaxiuz.utils.extensions

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.db.williamchart.extensions.getDrawable

import me.bralalix.minuttaxiuz.R

fun EditText.cardFormat(error: TextView) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Insert a space after every group of four digits
            for (i in 4 until s.length step 5) {
                // Separators go at indices 4, 9, 14 and so on. For example, "12345" becomes "1234
                // 5", and the nested call finds the space at index 4 and stops.
                if (s.toString()[i] != ' ') s.insert(i, " ")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.cardFormatWithImage(error: TextView, cardImage: ImageView? = null) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            val uzcard = s.toString().startsWith("8600")
                    || s.toString().startsWith("5614")
                    || s.toString().startsWith("6262")
            val humo = s.toString().startsWith("9860")
            // The icon is reset to ic_block first, so text that matches no prefix keeps it.
            cardImage?.setImageDrawable(this@cardFormatWithImage.getDrawable(R.drawable.ic_block))
            // The error shows only once four characters have been typed without a known prefix, so
            // shorter text counts as valid.
            if (s.toString().length >= 4 && !uzcard && !humo) {
                error.visibility = View.VISIBLE
            } else {
                error.visibility = View.GONE
                if (uzcard) cardImage?.setImageDrawable(this@cardFormatWithImage.getDrawable(R.drawable.ic_profile))
                else if (humo) cardImage?.setImageDrawable(this@cardFormatWithImage.getDrawable(R.drawable.loc_pin))
            }
            for (i in 4 until s.length step 5) {
                if (s.toString()[i] != ' ') s.insert(i, " ")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.cardDateFormat() {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            for (i in 2 until s.length step 3) {
                // For "1234", a slash is inserted at index 2, giving "12/34" with length 5.
                if (s.toString()[i] != '/') s.insert(i, "/")
            }
            if (s.length == 5) {
                hideKeyboard()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Strings shorter than four characters can match no prefix, so they also return the empty string.
 */
fun String.getCardType(): String = if (length >= 4 && !startsWith("8600") && !startsWith("9860") && !startsWith("5614") && !startsWith("6262") && !startsWith("4073")) "" else {
    if (startsWith("8600") || startsWith("5614") || startsWith("6262")) "uzcard"
    else if (startsWith("9860") || startsWith("4073")) "humo"
    else ""
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
