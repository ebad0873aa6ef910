/*
 * Loads order history of one type page by page from ApiService for the Paging library, moving only
 * forward from page 1. Any failure, including a missing data body, becomes LoadResult.Error.
 */
package me.bralalix.minuttaxiuz.presentation.orders.components

import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.OrderHistory

class OrderHistoryDataSource(
    private var apiService: ApiService,
    private var type: Int
) :
    PagingSource<Int, OrderHistory>() {
    override fun getRefreshKey(state: PagingState<Int, OrderHistory>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderHistory> {
        val pageNumber = params.key ?: 1
        return try {
            val response = apiService.getOrderHistory(type, pageNumber)
            val nextPageNumber = if ((response.data!!.meta.total / response.data!!.meta.per_page).toDouble() < pageNumber) null
            else pageNumber + 1
            LoadResult.Page((response.data!!.items), null, nextPageNumber)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
