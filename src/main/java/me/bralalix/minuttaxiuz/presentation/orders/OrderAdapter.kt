/*
 * Shows live orders from SocketResponse items in a RecyclerView and styles each row by whether a
 * driver is assigned. A caller pushes new lists through submitList. The AsyncListDiffer diffs them
 * off the main thread and notifies this adapter, and setContent reads rows from the same
 * currentList that getItemCount counts. Row clicks go to the replaceable onClick callback, which
 * gets a real order id only for orders without a driver.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.ItemOrderBinding
import me.bralalix.minuttaxiuz.domain.model.SocketResponse

class OrderAdapter(
    var onClick: (orderId: Int) -> Unit
) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    companion object {
        /**
         * A changed driverCarNumber makes the row count as a different item, so it is removed and
         * inserted rather than updated in place.
         */
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<SocketResponse>() {
            override fun areItemsTheSame(oldItem: SocketResponse, newItem: SocketResponse) =
                oldItem.orderId == newItem.orderId &&
                        oldItem.driverCarNumber == newItem.driverCarNumber

            override fun areContentsTheSame(oldItem: SocketResponse, newItem: SocketResponse) =
                oldItem == newItem
        }
    }

    /**
     * Every read of the rows goes through currentList, so positions match the list the differ last
     * dispatched to this adapter.
     */
    private val dif = AsyncListDiffer(this, ITEM_DIFF)

    inner class ViewHolder(
        private val binding: ItemOrderBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        fun setContent(position: Int) {
            val response = dif.currentList[position]
            binding.apply {
                // Both branches set colours, background and click listener because views are
                // recycled, and skipping any of them would leave the previous row's styling.
                // Unassigned orders pass their id, so order 42 calls onClick(42), while assigned
                // ones always pass -1.
                if (response.driverId == null) {
                    carNumber.setTextColor(context.getColor(R.color.white))
                    orderTariff.setTextColor(context.getColor(R.color.white))
                    root.background = context.getDrawable(R.drawable.green_back)
                    // The listener reads the onClick property when tapped, so assigning a new
                    // callback also affects rows already on screen.
                    root.setOnClickListener {
                        onClick(response.orderId)
                    }
                } else {
                    carNumber.setTextColor(context.getColor(R.color.grayTextColor))
                    orderTariff.setTextColor(context.getColor(R.color.grayTextColor))
                    root.background = context.getDrawable(R.drawable.order_single_background)
                    root.setOnClickListener {
                        onClick(-1)
                    }
                }
                carNumber.text = response.driverCarNumber
                // Only a positive surcharge is appended, so an address A with plusPrice 5000 reads
                // "A +5000"; zero or negative shows the address alone.
                if (response.plusPrice > 0) {
                    address.text = "${response.startAddressName} +${response.plusPrice}"
                } else {
                    address.text = "${response.startAddressName}"
                }
                orderTariff.text = response.tariffName
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view, parent.context)
    }

    override fun getItemCount(): Int {
        return dif.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)
    }

    fun submitList(orders: List<SocketResponse>){
        dif.submitList(orders)
    }
}
