/*
 * Renders paged order history in which each OrderHistory item is either a date header or an order
 * row, told apart by whether dateString is set. getItemViewType maps that choice to 1 for orders
 * and 2 for headers, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * fills it through the shared BaseViewHolder.setContent. Items come from a PagingDataAdapter, so
 * pages arrive from the paging pipeline rather than from a submitted list.
 */
package me.bralalix.minuttaxiuz.presentation.orders.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.databinding.DateItemBinding
import me.bralalix.minuttaxiuz.databinding.ItemOrderHistoryBinding
import me.bralalix.minuttaxiuz.domain.model.OrderHistory

class OrderHistoryAdapter :
    PagingDataAdapter<OrderHistory, OrderHistoryAdapter.BaseViewHolder>(ITEM_DIFF) {
    companion object {
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<OrderHistory>() {
            // dateString is part of identity, so a header and an order row with the same other
            // fields are never merged as one item.
            override fun areItemsTheSame(oldItem: OrderHistory, newItem: OrderHistory) =
                oldItem.id == newItem.id &&
                        oldItem.createTime == newItem.createTime &&
                        oldItem.dateString == newItem.dateString &&
                        oldItem.price == newItem.price &&
                        oldItem.tariffName == newItem.tariffName

            override fun areContentsTheSame(oldItem: OrderHistory, newItem: OrderHistory) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than 1 gets a date header holder, which matches the 2 returned by
        // getItemViewType.
        return if (viewType == 1) {
            val binding =
                ItemOrderHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        } else {
            val binding =
                DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DateViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position).let { orderHistory ->
            holder.setContent(orderHistory!!)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item also yields 1, the order row type.
        return if (getItem(position)?.dateString == null) 1 else 2
    }

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun setContent(orderHistory: OrderHistory)
    }

    inner class ViewHolder(
        private val binding: ItemOrderHistoryBinding,
    ) : BaseViewHolder(binding.root) {
        override fun setContent(orderHistory: OrderHistory) {
            binding.apply {
                orderPrice.text = orderHistory.price.toString()
                orderTariff.text = orderHistory.tariffName
                orderId.text = "№ ${orderHistory.id}"
                // Only strings longer than 16 characters are cut, and the five characters at
                // indices 11 to 15 are shown; for a value shaped like yyyy-MM-dd HH:mm:ss that is
                // the HH:mm part.
                if (orderHistory.createTime.length > 16) {
                    orderTime.text = orderHistory.createTime.substring(11, 16)
                }
            }
        }
    }

    inner class DateViewHolder(
        private val binding: DateItemBinding,
    ) : BaseViewHolder(binding.root) {
        override fun setContent(orderHistory: OrderHistory) {
            binding.date.text = orderHistory.dateString
        }
    }
}
