/*
 * Bundles the seven taximeter use cases into one value. As a data class, it also gets equals,
 * hashCode, toString and copy.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

data class TaxiMeterUseCases(
    val finishUseCase: FinishUseCase,
    val addOrderUseCase: AddOrderUseCase,
    val deleteOrderUseCase: DeleteOrderUseCase,
    val finishTaximeterUseCase: FinishTaximeterUseCase,
    val getClientsBonusUseCase: GetClientsBonusUseCase,
    val getRouteUseCase: GetRouteUseCase,
    val skipOrderUseCase: SkipOrderUseCase
)
