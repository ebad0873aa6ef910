package me.bralalix.minuttaxiuz

/**
 * Suspends for as long as takeOrderState keeps emitting.
 */
suspend fun observeOrderState(activity: MainActivity) {
    activity.viewModel.takeOrderState.collect(OrderStateCollector(activity))
}
