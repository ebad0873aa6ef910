/*
 * Groups the four order use cases into one value that can be passed around together.
 */
package me.bralalix.minuttaxiuz.domain.use_case.order

data class OrdersUseCases(
    val orderUseCase: OrderUseCase,
    val takeOrderUseCase: TakeOrderUseCase,
    val startTaximeterUseCase: StartTaximeterUseCase,
    val orderHistoryUseCase: OrderHistoryUseCase
)
