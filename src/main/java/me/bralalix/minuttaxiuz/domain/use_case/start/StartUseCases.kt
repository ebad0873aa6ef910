/*
 * Groups the seven start use cases in one holder so a consumer takes a single dependency; it adds
 * no logic of its own.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

data class StartUseCases(
    val getLocalOrderUseCase: GetLocalOrderUseCase,
    val getLocationsUseCase: GetLocationsUseCase,
    val getBranchesUseCase: GetBranchesUseCase,
    val addBranchesUseCase: AddBranchesUseCase,
    val startUseCase: StartUseCase,
    val driverInfoUseCase: DriverInfoUseCase,
    val deleteOrderUseCase: DeleteOrderUseCase
)
