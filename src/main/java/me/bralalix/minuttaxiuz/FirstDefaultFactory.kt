/*
 * Returns the activity's default ViewModelProvider.Factory as a no-argument function. The factory
 * is read on each call.
 */
package me.bralalix.minuttaxiuz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FirstDefaultFactory(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
