/*
 * Lists the selectable sounds, marks one row as selected and plays a preview of a row's sound when
 * it is tapped. Lists arrive through submitList and are diffed off the main thread by
 * AsyncListDiffer, and rows always read from its current list. A tap reports the position to
 * onItemClick, moves the selection and rebinds every row. It then starts or pauses the one
 * MediaPlayer that all rows share.
 */
package me.bralalix.minuttaxiuz.presentation.profile.sounds

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.SoundsItemBinding
import me.bralalix.minuttaxiuz.domain.model.Sound

class SoundsAdapter(
    val onItemClick: ((soundPosition: Int) -> Unit)
) :
    RecyclerView.Adapter<SoundsAdapter.ViewHolder>() {

    /**
     * A single player serves the whole list. The adapter releases it only before creating the next
     * one, so whoever owns the adapter must stop and release the last one.
     */
    var mediaPlayer: MediaPlayer? = null

    /**
     * The row shown as selected: the stored choice, then the last tapped row.
     */
    var selectedSoundPosition = 0

    companion object {

        /**
         * Rows are matched by name, so two sounds with the same name count as the same item;
         * contents are compared with Sound's equals.
         */
        private val ITEM_DIFF =
            object : DiffUtil.ItemCallback<Sound>() {
                override fun areItemsTheSame(
                    oldItem: Sound,
                    newItem: Sound
                ): Boolean {
                    return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(
                    oldItem: Sound,
                    newItem: Sound
                ): Boolean {
                    return oldItem == newItem
                }

            }
    }

    private val dif = AsyncListDiffer(this, ITEM_DIFF)

    fun submitList(sounds: List<Sound>) = dif.submitList(sounds)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = SoundsItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, parent.context)
    }

    override fun getItemCount(): Int {
        return dif.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setContent(position)


    }

    inner class ViewHolder(
        private val binding: SoundsItemBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun setContent(position: Int) {
            val sound = dif.currentList[position]
            binding.item.text = sound.name
            // The right-hand icon shows the selection. With selectedSoundPosition 2, row 2 gets
            // ic_selected_sound and every other row gets ic_unselected_sound.
            if (position == selectedSoundPosition) {
                binding.item.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_sound,
                    0,
                    R.drawable.ic_selected_sound,
                    0
                )
            } else {
                binding.item.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_sound,
                    0,
                    R.drawable.ic_unselected_sound,
                    0
                )
            }
            // The listener captures the position bound here. onItemClick runs before the selection
            // changes, and notifyDataSetChanged then rebinds all rows, so the previously selected
            // row loses its mark.
            binding.item.setOnClickListener {
                onItemClick(position)
                selectedSoundPosition = position
                notifyDataSetChanged()
                // A tap while a preview is playing only pauses it. Otherwise the old player is
                // released and a new one replaces it.
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                    mediaPlayer?.pause()
                } else {
                    mediaPlayer?.release()
                    // A null sound falls back to R.raw.ring_minut. MediaPlayer.create returns null
                    // when it fails, and the safe call then skips start.
                    mediaPlayer =
                        MediaPlayer.create(context, sound.sound ?: R.raw.ring_minut)
                    mediaPlayer?.start()
                }
            }
        }
    }

}
