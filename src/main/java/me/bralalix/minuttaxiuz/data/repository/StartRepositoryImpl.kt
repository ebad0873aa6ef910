/*
 * Loads data for the driver's start flow and keeps parts of it cached locally. Each Flow-returning
 * method is cold: on every collection it first emits LOADING, then makes one API or DAO read and
 * emits either SUCCESS with the data or ERROR. Branch maps and addresses returned by a successful
 * API call are written to their DAOs before SUCCESS is emitted. Exceptions from the API and DAO
 * calls are caught inside each flow and emitted as ERROR with the exception's userMessage().
 */
package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.local.AddressDao
import me.bralalix.minuttaxiuz.data.local.BranchDao
import me.bralalix.minuttaxiuz.data.local.OrderDao
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.model.BranchNew
import me.bralalix.minuttaxiuz.domain.model.CityMap
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class StartRepositoryImpl(
    private val apiService: ApiService,
    private val addressDao: AddressDao,
    private val branchDao: BranchDao,
    private val orderDao: OrderDao,
) : StartRepository {
    /**
     * Adds one CityMap without clearing existing branches, unlike the full refresh in
     * getAllBranches.
     */
    override suspend fun addDriverBranch(cityMap: CityMap) {
        branchDao.addBranches(cityMap)
    }

    override fun getAllBranches(): Flow<UiStateObject<BranchNew>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.getDriverBranch()
            if (response.success) {
                // Replace the cached branches with the fresh ones from the server
                branchDao.deleteBranches()
                // Maps are inserted one call at a time, so three maps mean one delete and three
                // addBranches calls. If an insert throws after the delete, the cache keeps only
                // the maps already added and the flow emits ERROR.
                response.data.maps.forEach {
                    branchDao.addBranches(it)
                }
                // SUCCESS carries the whole response data, not only the maps that were cached.
                emit(UiStateObject.SUCCESS(data = response.data))
            } else {
                // When the server reports failure, the cache is left untouched.
                emit(UiStateObject.ERROR(message = response.message))
            }
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(message = e.userMessage()))
        }
    }

    override fun start(): Flow<UiStateObject<OrderNew>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.start()
            if (response.success) {
                // The started order is passed on but not stored through orderDao here.
                emit(UiStateObject.SUCCESS(data = response.data))
            } else {
                emit(UiStateObject.ERROR(message = response.message))
            }
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(message = e.userMessage()))
        }
    }

    override fun getLocalOrder(): Flow<UiStateObject<OrderNew?>> = flow {
        emit(UiStateObject.LOADING)
        try {
            // getOrder is typed to allow null, so a missing local order comes back as SUCCESS with
            // null data, not as ERROR.
            emit(UiStateObject.SUCCESS(data = orderDao.getOrder()))
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(message = e.userMessage()))
        }
    }

    override fun getAddresses(): Flow<UiStateList<Address>> = flow {
        emit(UiStateList.LOADING)
        try {
            val list = apiService.getAddresses()
            if (list.success) {
                // Replace the cached addresses with the fresh ones from the server
                addressDao.clearAddresses()
                list.data.forEach {
                    addressDao.addAddresses(it)
                }
                emit(UiStateList.SUCCESS(data = list.data))
            } else {
                emit(UiStateList.ERROR(message = list.message))
            }
        } catch (e: Exception) {
            emit(UiStateList.ERROR(message = e.userMessage()))
        }
    }

    override fun getDriverInfo(): Flow<UiStateObject<User>> = flow {
        emit(UiStateObject.LOADING)
        try {
            // Driver info is fetched fresh on each collection and never cached.
            val response = apiService.getDriverInfo()
            if (response.success) {
                emit(UiStateObject.SUCCESS(data = response.data))
            } else {
                emit(UiStateObject.ERROR(message = response.message))
            }
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(message = e.userMessage()))
        }
    }

    /**
     * Removes the stored order that getLocalOrder reads.
     */
    override suspend fun deleteOrder() {
        orderDao.deleteOrder()
    }
}
