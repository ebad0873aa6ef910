/*
 * Loads pages of driver transactions from the API for Paging. A load with no key, including every
 * refresh since getRefreshKey returns null, starts at page 1.
 */
package me.bralalix.minuttaxiuz.presentation.profile.transactions.components

import androidx.paging.PagingSource
import androidx.paging.PagingState
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Transaction

class TransactionsDataSource(private val apiService: ApiService) :
    PagingSource<Int, Transaction>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Transaction> {
        val page = params.key ?: 1
        return try {
            val response = apiService.getDriverTransactions(page).data
            // no next page once the current page passes total / per_page
            val next = if ((response.meta.total / response.meta.per_page).toDouble() < page) null
            else page + 1
            // prevKey is null, so pages only load forward; e.g. total 40 and per_page 20 give a
            // quotient of 2, so page 2 gets next key 3 and page 3 gets none.
            LoadResult.Page(
                data = response.items,
                null,
                next
            )
        } catch (e: Exception) {
            // Any exception, such as a failed request, becomes an error result that Paging reports
            // through its load state.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Transaction>) = null
}
