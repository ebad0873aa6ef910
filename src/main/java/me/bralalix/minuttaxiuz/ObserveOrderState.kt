package me.bralalix.minuttaxiuz

/**
 * Suspends for as long as orderState1 keeps emitting.
 */
suspend fun observeOrderState(activity: MainActivity) {
    activity.viewModel.orderState1.collect(OrderStateCollector(activity))
}
