/*
 * Checks that an order saved through the taximeter repository is what the start repository's
 * local-order flow yields last, that a later save with a changed field is what comes back, and
 * that deleting leaves a SUCCESS state with null data rather than an error. Hilt injects both
 * repositories before each test, so the injection in the @Before step must run before the test
 * body touches either field.
 */
package me.bralalix.minuttaxiuz.data

import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ride snapshot the taximeter saves through Room (and deletes when the ride ends), read back and
 * cleared through the start repository (start work itself restores the ride from driver/start).
 */
@HiltAndroidTest
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class RideSnapshotTest {

    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var taxiMeterRepository: TaxiMeterRepository

    @Inject
    lateinit var startRepository: StartRepository

    @Before
    fun inject() = hilt.inject()

    @Test
    fun snapshotRoundTripsThroughRoom() = runBlocking {
        val order = OrderNew(
            7, 1, "Ali", 41.55, 60.63, 41.56, 60.64, "taximeter", true, "Comfort", 5000, 1500,
            2000, 500, 3, "901112233", "Bozor", "Vokzal", 1200, 300, 60, 180, 1, 0, isTaximeter = true
        )
        taxiMeterRepository.addOrder(order)
        // last() collects the flow to its end, so this read finishes only if getLocalOrder
        // completes; the equality compares the whole OrderNew, field by field.
        assertEquals(UiStateObject.SUCCESS(order), startRepository.getLocalOrder().last())

        // Saving the same order again with inCityMeter 2500 checks that the read follows the
        // newest save: the snapshot read back carries 2500.
        taxiMeterRepository.addOrder(order.copy(inCityMeter = 2500))
        assertEquals(2500, (startRepository.getLocalOrder().last() as UiStateObject.SUCCESS).data?.inCityMeter)

        startRepository.deleteOrder()
        // After the delete, the read still succeeds, with null data.
        assertEquals(UiStateObject.SUCCESS(null), startRepository.getLocalOrder().last())
    }
}
