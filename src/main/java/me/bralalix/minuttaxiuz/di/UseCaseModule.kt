/*
 * Hilt provides grouped use cases from here: each provider takes one repository and builds every
 * use case of its group around that same repository instance. It then wraps them in a holder
 * object such as AuthUseCases or ProfileUseCases. Callers inject the holder instead of the
 * individual use cases. The module is installed in SingletonComponent and every provider is
 * @Singleton, so each holder is created once and shared app-wide. Hilt must be able to supply each
 * repository type requested in these parameters, or the graph fails to compile.
 */
package me.bralalix.minuttaxiuz.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.domain.use_case.auth.AuthUseCases
import me.bralalix.minuttaxiuz.domain.use_case.auth.LoginUseCase
import me.bralalix.minuttaxiuz.domain.use_case.auth.PolicyUseCase
import me.bralalix.minuttaxiuz.domain.use_case.order.OrderHistoryUseCase
import me.bralalix.minuttaxiuz.domain.use_case.order.OrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.order.OrdersUseCases
import me.bralalix.minuttaxiuz.domain.use_case.order.StartTaximeterUseCase
import me.bralalix.minuttaxiuz.domain.use_case.order.TakeOrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.payment.AddCardUseCase
import me.bralalix.minuttaxiuz.domain.use_case.payment.ConfirmCardUseCase
import me.bralalix.minuttaxiuz.domain.use_case.payment.DeleteCardUseCase
import me.bralalix.minuttaxiuz.domain.use_case.payment.GetCardsUseCase
import me.bralalix.minuttaxiuz.domain.use_case.payment.PaymentUseCases
import me.bralalix.minuttaxiuz.domain.use_case.payment.TopUpBalanceUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.CarInfoUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.DailyInfoUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.DebtUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.DiagramUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.DriverForTransferUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.DriverTariffUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.LogOutUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.ProfileUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.ProfileUseCases
import me.bralalix.minuttaxiuz.domain.use_case.profile.StoryLikeUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.StorySeenUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.StoryUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.TransactionUseCase
import me.bralalix.minuttaxiuz.domain.use_case.profile.TransferUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.AddBranchesUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.DriverInfoUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.GetBranchesUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.GetLocalOrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.GetLocationsUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.StartUseCase
import me.bralalix.minuttaxiuz.domain.use_case.start.StartUseCases
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.AddOrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.DeleteOrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.FinishTaximeterUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.FinishUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.GetClientsBonusUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.GetRouteUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.SkipOrderUseCase
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.TaxiMeterUseCases

/**
 * Being an object lets Dagger call the provider functions statically, without creating a module
 * instance first.
 */
@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * Login and policy both run against the single AuthRepository passed in, so they see the same
     * repository state.
     */
    @Provides
    @Singleton
    fun provideAuthUseCase(repository: AuthRepository): AuthUseCases {
        // Named arguments must match the holder's constructor parameter names exactly; their order
        // here does not matter.
        return AuthUseCases(
            loginUseCase = LoginUseCase(repository),
            policyUseCase = PolicyUseCase(repository)
        )
    }

    /**
     * All seven taximeter use cases share one TaxiMeterRepository. The DeleteOrderUseCase used
     * here is the taximeter one, because that is the package whose simple name is imported.
     */
    @Provides
    @Singleton
    fun provideTaxiMeterUseCase(repository: TaxiMeterRepository): TaxiMeterUseCases {
        return TaxiMeterUseCases(
            finishUseCase = FinishUseCase(repository),
            addOrderUseCase = AddOrderUseCase(repository),
            deleteOrderUseCase = DeleteOrderUseCase(repository),
            finishTaximeterUseCase = FinishTaximeterUseCase(repository),
            getClientsBonusUseCase = GetClientsBonusUseCase(repository),
            getRouteUseCase = GetRouteUseCase(repository),
            skipOrderUseCase = SkipOrderUseCase(repository)
        )
    }

    /**
     * Listing, taking, starting the taximeter and history all share one OrderRepository, so they
     * act on the same order data source.
     */
    @Provides
    @Singleton
    fun provideOrderUseCase(repository: OrderRepository): OrdersUseCases {
        return OrdersUseCases(
            orderUseCase = OrderUseCase(repository),
            takeOrderUseCase = TakeOrderUseCase(repository),
            startTaximeterUseCase = StartTaximeterUseCase(repository),
            orderHistoryUseCase = OrderHistoryUseCase(repository)
        )
    }

    /**
     * Payment use cases are backed by CardRepository, not a payment-named repository, so card and
     * balance top-up operations share that one dependency.
     */
    @Provides
    @Singleton
    fun providePaymentUseCase(repository: CardRepository): PaymentUseCases {
        return PaymentUseCases(
            addCardUseCase = AddCardUseCase(repository),
            confirmCardUseCase = ConfirmCardUseCase(repository),
            deleteCardUseCase = DeleteCardUseCase(repository),
            getCardsUseCase = GetCardsUseCase(repository),
            topUpBalanceUseCase = TopUpBalanceUseCase(repository)
        )
    }

    /**
     * The start package's DeleteOrderUseCase is written fully qualified further down. The simple
     * name is already imported from the taximeter package, so that import would otherwise win and
     * the wrong class would be built.
     */
    @Provides
    @Singleton
    fun provideStartUseCase(repository: StartRepository): StartUseCases {
        return StartUseCases(
            getLocalOrderUseCase = GetLocalOrderUseCase(repository),
            getLocationsUseCase = GetLocationsUseCase(repository),
            getBranchesUseCase = GetBranchesUseCase(repository),
            addBranchesUseCase = AddBranchesUseCase(repository),
            startUseCase = StartUseCase(repository),
            driverInfoUseCase = DriverInfoUseCase(repository),
            deleteOrderUseCase = me.bralalix.minuttaxiuz.domain.use_case.start.DeleteOrderUseCase(repository)
        )
    }

    /**
     * DriverInfoUseCase is fully qualified here because the imported simple name points to the
     * start package's class. The getDriverForTransfer and getDebtUseCase arguments differ from
     * their class names but must keep the names ProfileUseCases declares for those parameters.
     */
    @Provides
    @Singleton
    fun provideProfileUseCase(repository: ProfileRepository): ProfileUseCases {
        return ProfileUseCases(
            profileUseCase = ProfileUseCase(repository),
            driverInfoUseCase = me.bralalix.minuttaxiuz.domain.use_case.profile.DriverInfoUseCase(repository),
            carInfoUseCase = CarInfoUseCase(repository),
            transactionUseCase = TransactionUseCase(repository),
            dailyInfoUseCase = DailyInfoUseCase(repository),
            driverTariffUseCase = DriverTariffUseCase(repository),
            diagramUseCase = DiagramUseCase(repository),
            getDriverForTransfer = DriverForTransferUseCase(repository),
            transferUseCase = TransferUseCase(repository),
            logOutUseCase = LogOutUseCase(repository),
            storyUseCase = StoryUseCase(repository),
            storyLikeUseCase = StoryLikeUseCase(repository),
            storySeenUseCase = StorySeenUseCase(repository),
            getDebtUseCase = DebtUseCase(repository)
        )
    }
}
