/*
 * Bundles fourteen profile use cases into one object, so a consumer takes a single dependency, and
 * as a data class its equals and copy cover every field.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

/**
 * Some property names, such as getDriverForTransfer and getDebtUseCase, differ from their class
 * names.
 */
data class ProfileUseCases(
    val profileUseCase: ProfileUseCase,
    val driverInfoUseCase: DriverInfoUseCase,
    val carInfoUseCase: CarInfoUseCase,
    val transactionUseCase: TransactionUseCase,
    val dailyInfoUseCase: DailyInfoUseCase,
    val driverTariffUseCase: DriverTariffUseCase,
    val diagramUseCase: DiagramUseCase,
    val getDriverForTransfer: DriverForTransferUseCase,
    val transferUseCase: TransferUseCase,
    val logOutUseCase: LogOutUseCase,
    val storyUseCase: StoryUseCase,
    val storyLikeUseCase: StoryLikeUseCase,
    val storySeenUseCase: StorySeenUseCase,
    val getDebtUseCase: DebtUseCase,
)
