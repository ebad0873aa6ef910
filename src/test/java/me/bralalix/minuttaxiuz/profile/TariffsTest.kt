/*
 * Opens the tariff sheet from the profile and checks the three switches' labels and initial
 * states. It then flips the second switch off and on, polling the stub server's driver state after
 * each tap until the change lands.
 */
package me.bralalix.minuttaxiuz.profile

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tariff sheet: driver/getTariffs as switches, a tap toggles the tariff on the server. */
@RunWith(RobolectricTestRunner::class)
class TariffsTest {

    /**
     * Maps each tariffId to its isActive flag from driver 1's state on the stub server. It is read
     * afresh on every poll.
     */
    private fun serverTariffs() = driverState(1).getJSONArray("tariffs").let { list ->
        (0 until list.length()).associate { list.getJSONObject(it).getInt("tariffId") to list.getJSONObject(it).getBoolean("isActive") }
    }

    @Test
    fun tariffsAreSwitchesAndATapTogglesOffAndOn() {
        val activity = openProfile("901234567", "123456")
        val sheet = activity.openFromProfile(R.id.tariffs, R.id.tariffBottomSheet)
        val recycler = sheet.requireView().requireViewById<RecyclerView>(R.id.tariff_recycler)
        waitUntil { recycler.childCount == 3 }
        val switches = (0 until 3).map { recycler.getChildAt(it).requireViewById<MaterialSwitch>(R.id.tariff_item) }
        assertEquals(listOf("Start", "Comfort", "Delivery"), switches.map { it.text.toString() })
        assertEquals(listOf(true, true, false), switches.map { it.isChecked })

        // The switch at index 1 stands for tariffId 2, which is why the waits watch key 2 of the
        // server map.
        switches[1].performClick()
        waitUntil { serverTariffs()[2] == false }
        switches[1].performClick()
        waitUntil { serverTariffs()[2] == true }
        // After off and on, only tariff 2 has moved, and it is back to true. Tariffs 1 and 3 are
        // untouched.
        assertEquals(mapOf(1 to true, 2 to true, 3 to false), serverTariffs())
    }
}
