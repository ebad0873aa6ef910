/*
 * Pages transactions into a list that mixes date header rows with transaction rows.
 * PagingDataAdapter supplies the items and diffs them by id. getItemViewType picks view type 2 for
 * items carrying a dateString and 1 otherwise, and onCreateViewHolder builds the matching holder.
 * Both holders extend BaseViewHolder, so onBindViewHolder can bind either one through setContent.
 * The owner sets openCheck to receive the receipt id when a transaction row's receipt button is
 * tapped.
 */
package me.bralalix.minuttaxiuz.presentation.profile.transactions.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.databinding.DateItemBinding
import me.bralalix.minuttaxiuz.databinding.ItemBalanceBinding
import me.bralalix.minuttaxiuz.domain.model.Transaction
import me.bralalix.minuttaxiuz.utils.extensions.price

class TransactionsAdapter :
    PagingDataAdapter<Transaction, TransactionsAdapter.BaseViewHolder>(ITEM_DIFF) {

    companion object {
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem == newItem
        }
    }

    var openCheck: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == 1) {
            ViewHolder(ItemBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            DateViewHolder(DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.setContent(getItem(position)!!)

    override fun getItemViewType(position: Int) =
        if (getItem(position)?.dateString == null) 1 else 2

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun setContent(transaction: Transaction)
    }

    inner class ViewHolder(
        private val binding: ItemBalanceBinding
    ) : BaseViewHolder(binding.root) {
        override fun setContent(transaction: Transaction) = with(binding) {
            orderId.text = transaction.comment
            // Takes characters 11 to 15, which for a timestamp shaped like yyyy-MM-ddTHH:mm:ss is
            // the HH:mm part; createdAt must be at least 16 characters long or substring throws.
            time.text = transaction.createdAt.substring(11, 16)
            price.text = transaction.amount.price().toString()
            // Visibility is set on every bind, so a recycled row does not keep the button state of
            // its last transaction.
            downloadCheque.visibility =
                if (transaction.receiptId.isNullOrEmpty()) View.GONE else View.VISIBLE
            downloadCheque.setOnClickListener {
                if (!transaction.receiptId.isNullOrEmpty())
                    openCheck?.invoke(transaction.receiptId)
            }
        }
    }

    inner class DateViewHolder(
        private val binding: DateItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun setContent(transaction: Transaction) = with(binding) {
            date.text = transaction.dateString
        }
    }
}
