/*
 * Suspends while collecting taxiMeterState, handing each state to TaxiMeterStateCollector.
 */
package me.bralalix.minuttaxiuz

suspend fun observeTaxiMeterState(activity: MainActivity) {
    activity.viewModel.taxiMeterState.collect(TaxiMeterStateCollector(activity))
}
