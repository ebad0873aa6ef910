/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept in it share the
 * activity's scope.
 */
package me.bralalix.minuttaxiuz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FirstStoreProvider(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
