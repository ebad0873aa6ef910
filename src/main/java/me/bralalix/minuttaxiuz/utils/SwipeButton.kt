/*
 * Touches on the thumb card drag it along the button, and moveThumb sizes the progress view to
 * reach the thumb's right edge; the end snap and reload go through the same method. The label,
 * colours and thumb image come from the SwipeButton attributes.
 */
package me.bralalix.minuttaxiuz.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.facebook.shimmer.Shimmer
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.SwipeButtonLayoutBinding

/**
 * A thumb dragged to the right end reports onSwiped; let go earlier, it goes back to the start.
 */
class SwipeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    interface OnSwipeButtonListener {
        fun onSwiped()
    }

    private val binding = SwipeButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnSwipeButtonListener? = null
    private var touchOffset = 0f

    init {
        // Each value has a default: unset attributes leave white text, a white thumb and a
        // transparent progress, and the text size is changed only when given. The typed array is
        // recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.SwipeButton).apply {
            binding.textView.text = getString(R.styleable.SwipeButton_swipeText)
            binding.textView.setTextColor(getColor(R.styleable.SwipeButton_swipeTextColor, Color.WHITE))
            if (hasValue(R.styleable.SwipeButton_swipeTextSize)) binding.textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.SwipeButton_swipeTextSize, 0f))
            getDrawable(R.styleable.SwipeButton_swipeDrawable)?.let { binding.thumb.setImageDrawable(it) }
            binding.backgroundProgress.setBackgroundColor(
                getColor(R.styleable.SwipeButton_swipeProgressColor, Color.TRANSPARENT))
            binding.cardView.setCardBackgroundColor(getColor(R.styleable.SwipeButton_swipeThumbColor, Color.WHITE))
            recycle()
        }
        binding.cardView.setOnTouchListener { _, event -> onThumbTouch(event) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onThumbTouch(event: MotionEvent): Boolean {
        // end is the thumb's farthest x; coerceAtLeast keeps it at 0 when the button is narrower
        // than the thumb or not yet laid out.
        val end = (width - binding.cardView.width).toFloat().coerceAtLeast(0f)
        when (event.actionMasked) {
            // The finger's offset inside the thumb keeps it from jumping: rawX 300 on a thumb at x
            // 250 gives 50, so a move to rawX 400 puts the thumb at 350.
            MotionEvent.ACTION_DOWN -> touchOffset = event.rawX - binding.cardView.x
            MotionEvent.ACTION_MOVE -> moveThumb((event.rawX - touchOffset).coerceIn(0f, end))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a width of 600 and a thumb of 100, end is 500, so a release at x 425 or
                // more completes the swipe.
                if (binding.cardView.x >= end * 0.85f) {
                    moveThumb(end)
                    listener?.onSwiped()
                } else moveThumb(0f)
            }
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true
    }

    private fun moveThumb(x: Float) {
        binding.cardView.x = x
        binding.backgroundProgress.layoutParams = binding.backgroundProgress.layoutParams.apply {
            width = (x + binding.cardView.width).toInt()
        }
    }

    fun reload() = moveThumb(0f)

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextColor(color: Int) = binding.textView.setTextColor(color)

    fun setShimmerBaseColor(color: Int) = binding.shimmerBackground.setShimmer(
        Shimmer.ColorHighlightBuilder().setBaseColor(color).setBaseAlpha(1f).build())

    fun setListener(listener: OnSwipeButtonListener) {
        this.listener = listener
    }
}
