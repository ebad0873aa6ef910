/*
 * Adapts a plain Kotlin function into a lifecycle Observer, forwarding each value.
 */
package me.bralalix.minuttaxiuz

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
