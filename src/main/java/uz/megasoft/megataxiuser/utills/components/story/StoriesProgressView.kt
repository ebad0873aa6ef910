/*
 * Keeps one binding and one ValueAnimator per story, in matching order, plus the index of the
 * current story. Each animator scales the front bar from 0 to 1. A full bar is shown by making
 * maxProgress visible while the front scale goes back to 0. When an animator ends on its own,
 * next() marks the bar full, moves the index and informs the listener, but it starts nothing, so
 * the caller drives each story through startStories.
 */
package uz.megasoft.megataxiuser.utills.components.story

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.PausableProgressbarBinding

/**
 * One bar per story in a row (pausable_progressbar each). The bar of the current story fills over
 * that story's duration; when it is full, or on skip, the listener moves on (onNext, or onComplete
 * after the last one); reverse empties it and the one before and calls onPrev.
 */
class StoriesProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()
        fun onPrev()
        fun onComplete()
    }

    private val progressColor: Int
    private val progressBackgroundColor: Int
    private val bars = mutableListOf<PausableProgressbarBinding>()
    private val animators = mutableListOf<ValueAnimator>()
    private var listener: StoriesListener? = null
    private var current = 0

    init {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView)
        progressColor = array.getColor(R.styleable.StoriesProgressView_progressColor, Color.WHITE)
        progressBackgroundColor =
            array.getColor(R.styleable.StoriesProgressView_progressBackgroundColor, 0x66FFFFFF)
        // A count of 0 from the attributes, which is the default, builds no bars.
        setStoriesCount(array.getInt(R.styleable.StoriesProgressView_progressCount, 0))
        array.recycle()
    }

    fun setStoriesCount(count: Int) = setStoriesCountWithDurations(LongArray(count) { 5000L })

    fun setStoriesCountWithDurations(durations: LongArray) {
        // Old animators are cancelled first so their end callbacks don't call next(). current is
        // not reset here; skip and reverse check it against the new bars.
        destroy()
        removeAllViews()
        bars.clear()
        animators.clear()
        val margin = (2 * resources.displayMetrics.density).toInt()
        durations.forEach { duration ->
            val bar = PausableProgressbarBinding.inflate(LayoutInflater.from(context), this, false)
            // A width of 0 with a weight of 1 gives every bar an equal share of the row.
            bar.root.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F).apply {
                setMargins(margin, 0, margin, 0)
            }
            bar.backProgress.setBackgroundColor(progressBackgroundColor)
            bar.frontProgress.setBackgroundColor(progressColor)
            bar.maxProgress.setBackgroundColor(progressColor)
            bar.frontProgress.pivotX = 0F
            bar.frontProgress.scaleX = 0F
            addView(bar.root)
            bars.add(bar)
            animators.add(ValueAnimator.ofFloat(0F, 1F).setDuration(duration).apply {
                interpolator = LinearInterpolator()
                addUpdateListener { bar.frontProgress.scaleX = it.animatedValue as Float }
                addListener(object : AnimatorListenerAdapter() {
                    // cancel() is also followed by onAnimationEnd, so this flag stops a cancelled
                    // bar from advancing. onAnimationStart clears it for the next run.
                    private var canceled = false

                    override fun onAnimationStart(animation: Animator) {
                        canceled = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        canceled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!canceled) next()
                    }
                })
            })
        }
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    /** Bars before [from] full, the ones after it empty, and [from] starts filling. */
    fun startStories(from: Int) {
        // An out-of-range index changes nothing, and with no bars every index is out of range.
        if (from !in bars.indices) return
        animators.forEach { it.cancel() }
        // For example, with four bars and from 2, bars 0 and 1 show full, bars 2 and 3 show empty,
        // and bar 2 starts filling.
        bars.forEachIndexed { i, _ -> fill(i, i < from) }
        current = from
        animators[from].start()
    }

    fun skip() {
        if (current !in bars.indices) return
        animators[current].cancel()
        fill(current, true)
        next()
    }

    fun reverse() {
        if (current !in bars.indices) return
        animators[current].cancel()
        fill(current, false)
        // On the first story only that bar is emptied and current stays 0. onPrev is called either
        // way, and no animator is restarted here.
        if (current > 0) fill(--current, false)
        listener?.onPrev()
    }

    fun pause() {
        animators.getOrNull(current)?.pause()
    }

    fun resume() {
        animators.getOrNull(current)?.resume()
    }

    fun destroy() {
        animators.forEach { it.cancel() }
    }

    /** A story seen before shows a fainter track. */
    fun setSeen(index: Int) {
        bars.getOrNull(index)?.backProgress?.alpha = 0.4F
    }

    private fun next() {
        fill(current, true)
        // On the last story current stays put and only onComplete is called.
        if (current + 1 < bars.size) {
            current++
            listener?.onNext()
        } else {
            listener?.onComplete()
        }
    }

    private fun fill(index: Int, full: Boolean) {
        // Resetting the scale hides the animated part; the full look comes only from maxProgress.
        bars[index].frontProgress.scaleX = 0F
        bars[index].maxProgress.visibility = if (full) View.VISIBLE else View.GONE
    }
}
