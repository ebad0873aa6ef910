/*
 * Binds each domain repository interface to its implementation as a singleton. Each gets the
 * shared ApiService and, where needed, DAOs from DatabaseModule. Callers inject only the interface
 * types, so the concrete class is chosen here alone. Hilt matches on the return type, not the
 * method name, so provideLoginRepository supplies AuthRepository and providePaymentRepository
 * supplies CardRepository.
 */
package me.bralalix.minuttaxiuz.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.bralalix.minuttaxiuz.data.local.AddressDao
import me.bralalix.minuttaxiuz.data.local.BranchDao
import me.bralalix.minuttaxiuz.data.local.OrderDao
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.data.repository.AuthRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.OrderRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.PaymentRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.ProfileRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.RejectRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.ServiceRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.StartRepositoryImpl
import me.bralalix.minuttaxiuz.data.repository.TaxiMeterRepositoryImpl
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.domain.repository.RejectRepository
import me.bralalix.minuttaxiuz.domain.repository.ServiceRepository
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository

@[Module InstallIn(SingletonComponent::class)]
object RepositoryModule {

    @[Provides Singleton]
    fun provideLoginRepository(apiService: ApiService): AuthRepository =
        AuthRepositoryImpl(apiService)

    @[Provides Singleton]
    fun serviceRepository(apiService: ApiService): ServiceRepository =
        ServiceRepositoryImpl(apiService)

    @[Provides Singleton]
    /**
     * The taximeter repository receives the same OrderDao singleton that the start repository
     * gets, so both see the same stored orders.
     */
    fun provideTaxiMeterRepository(apiService: ApiService,orderDao: OrderDao): TaxiMeterRepository =
        TaxiMeterRepositoryImpl(apiService,orderDao)

    @[Provides Singleton]
    fun provideProfileRepository(apiService: ApiService): ProfileRepository =
        ProfileRepositoryImpl(apiService)

    @[Provides Singleton]
    fun providePaymentRepository(apiService: ApiService): CardRepository =
        PaymentRepositoryImpl(apiService)

    @[Provides Singleton]
    fun provideOrderRepository(apiService: ApiService): OrderRepository =
        OrderRepositoryImpl(apiService)

    @[Provides Singleton]
    fun provideRejectRepository(apiService: ApiService): RejectRepository =
        RejectRepositoryImpl(apiService)

    @[Provides Singleton]
    /**
     * The start repository is the only one here that needs all three DAOs: addresses, branches and
     * orders, alongside the API.
     */
    fun provideStartRepository(
        apiService: ApiService,
        addressDao: AddressDao,
        branchDao: BranchDao,
        orderDao: OrderDao,
    ): StartRepository = StartRepositoryImpl(apiService, addressDao, branchDao, orderDao)
}
