/*
 * Shows tariffs as checkable rows and reports clicks by tariff id. Lists passed to submitList go
 * to an AsyncListDiffer, which diffs them against the shown list in the background and then
 * notifies this adapter. Item count and binding both read the differ's current list, so they work
 * from the same snapshot. Each row shows the tariff name, is checked when the tariff is active,
 * and calls itemClick with that tariff's id.
 */
package me.bralalix.minuttaxiuz.presentation.profile.tariff.components

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.databinding.TariffItemBinding
import me.bralalix.minuttaxiuz.domain.model.Tariff

class TariffAdapter(val itemClick: (Int) -> Unit) :
    RecyclerView.Adapter<TariffAdapter.ViewHolder>() {
    private var size: Int = 0

    companion object {
        private val ITEM_DIFF = object : DiffUtil.ItemCallback<Tariff>() {
            // Rows are matched by name, so two tariffs with the same name count as the same row
            // when diffing.
            override fun areItemsTheSame(oldItem: Tariff, newItem: Tariff) =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: Tariff, newItem: Tariff) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            TariffItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent.context
        )

    override fun getItemCount() = dif.currentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setContent(position)

    /**
     * Created with this adapter, so diff results are sent straight to it as item change
     * notifications.
     */
    private val dif = AsyncListDiffer(this, ITEM_DIFF)

    fun submitList(tariff: List<Tariff>) {
        size = tariff.size - 1
        dif.submitList(tariff)
    }

    inner class ViewHolder(
        private val binding: TariffItemBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        fun setContent(position: Int) = with(binding) {
            val item = dif.currentList[position]
            tariffItem.text = item.name
            // Set for every row, so a recycled row does not keep the state of its last tariff.
            tariffItem.isChecked = item.isActive
            // The listener is replaced on every bind, so a recycled row reports the id of its
            // current tariff.
            tariffItem.setOnClickListener {
                itemClick(item.tariffId)
            }
        }
    }
}
