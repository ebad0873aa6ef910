/*
 * Private singleton function that builds a new CheckGps on every call.
 */
package me.bralalix.minuttaxiuz

import me.bralalix.minuttaxiuz.utils.helper.CheckGps

private object CheckGpsProvider : () -> CheckGps {
    override fun invoke(): CheckGps = CheckGps()
}
