/*
 * Gives ViewModel creation extras. It uses the producer's result when a producer was passed and
 * the activity's default extras otherwise.
 */
package me.bralalix.minuttaxiuz

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SecondExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
