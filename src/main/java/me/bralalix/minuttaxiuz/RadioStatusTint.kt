/*
 * Tints the status radio green for true and red for false. A null argument throws at the non-null
 * assertion before any tint is set.
 */
package me.bralalix.minuttaxiuz

import me.bralalix.minuttaxiuz.databinding.ActivityMainBinding

class RadioStatusTint(
    private val binding: ActivityMainBinding,
    private val activity: MainActivity
) : (Boolean?) -> Unit {
    override fun invoke(isOnline: Boolean?) {
        if (isOnline!!) {
            binding.radioStatus.backgroundTintList =
                activity.resources.getColorStateList(R.color.greenTextColor)
        } else {
            binding.radioStatus.backgroundTintList =
                activity.resources.getColorStateList(R.color.redTextColor)
        }
    }
}
